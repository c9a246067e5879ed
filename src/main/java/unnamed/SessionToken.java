/*
 * Mutable session record whose validity depends only on expiresAt compared with the current
 * wall-clock time.
 */
package unnamed;

public class SessionToken {
	public String sessionId;
	public long expiresAt;
	public String token;
	public int retries;

	public SessionToken(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setRetries(int retries) {
		this.retries = retries;
	}

	public void setExpiresAt(long expiresAt) {
		this.expiresAt = expiresAt;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean isValid() {
		return expiresAt > System.currentTimeMillis();
	}

	/**
	 * Zero lies in the past, so isValid returns false until setExpiresAt sets a later time.
	 */
	public void invalidate() {
		expiresAt = 0;
	}
}
