// Stand-in for RapidRouter (com.wangjie.rapidrouter, not served by any registry), written from this
// program's callers: a link becomes a VIEW intent for this app's own activities (their manifest intent
// filters are the route table); goAround lets the caller start it instead of the router.
package com.wangjie.rapidrouter.core;

public interface RouterGoAroundCallback {
    void goAround(RouterStuff stuff);
}
