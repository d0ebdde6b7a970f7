package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), written for this
 * project. The result of one runtime permission request, as emitted by
 * {@link RxPermissions#requestEach(String...)}.
 */
public class Permission {

    public final String name;
    public final boolean granted;
    /**
     * True when the user denied the permission but did not tick "don't ask again", so the app may
     * explain why it needs it and ask again.
     */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
