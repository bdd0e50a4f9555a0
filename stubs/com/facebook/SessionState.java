// Stand-in for Facebook's session state.
package com.facebook;

/**
 * An empty class here, whereas Facebook's SessionState is an enum of session states.
 */
public class SessionState {
}
