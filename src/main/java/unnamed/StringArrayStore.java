/*
 * Declares get and set access to several string arrays, plus setters for two boolean flags.
 */
package unnamed;

public interface StringArrayStore {
	String[] getNames();

	void setNames(String[] n);

	String[] getValues();

	void setValues(String[] n);

	String[] getAliases();

	void setShowName(boolean s);

	void setShowFlag(boolean s);

	String[] getTags();

}
