// Stand-in for Facebook's sign-in session: there is no sign-in, only the callback type.
package com.facebook;

public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}
}
