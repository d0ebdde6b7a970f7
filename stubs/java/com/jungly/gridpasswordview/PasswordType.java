package com.jungly.gridpasswordview;

/**
 * Stand-in for the GridPasswordView library (com.jungly.gridpasswordview), written for this
 * project. The kind of keyboard / input the password view accepts.
 */
public enum PasswordType {

    NUMBER, TEXT, TEXTVISIBLE, TEXTWEB
}
