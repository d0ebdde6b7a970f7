package com.sybelor.stubserver;

/** One endpoint of the stand-in server; the returned object is written as JSON (HTTP 200). */
public interface Route {
    Object handle(Req req) throws Exception;
}
