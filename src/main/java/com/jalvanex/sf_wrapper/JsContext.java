/*
 * Receives the SDK initialization outcome through a completion callback whose body is empty.
 */
package com.jalvanex.sf_wrapper;

public class JsContext {
    
    public void completionHandler (String initialized, String errorDescription) {
    }
}
