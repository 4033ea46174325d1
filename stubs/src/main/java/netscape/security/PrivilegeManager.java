package netscape.security;

/**
 * Stand-in for the Netscape browser's privilege manager (no such browser runs here). Outside a
 * browser's sandbox nothing needs to be asked for, so every privilege is there already.
 */
public class PrivilegeManager {
	private static PrivilegeManager manager = new PrivilegeManager();

	public static PrivilegeManager getPrivilegeManager() {
		return manager;
	}

	/**
	 * Empty: never refuses or throws, unlike Netscape's.
	 */
	public void enablePrivilege(String target) {
	}
}
