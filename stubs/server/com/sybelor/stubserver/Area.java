package com.sybelor.stubserver;

import com.google.gson.JsonObject;

/** A group of endpoints of the stand-in server: registers its routes and reads its own section of the seed. */
public interface Area {
    void install(StubServer server, JsonObject seed);
}
