/*
 * Accepts a record only when its ISBN contains the owner's filter text, ignoring case, and both
 * the record's category toggle and its full-name path are selected in the owner.
 */
package unnamed;

public class TextFilterPredicate implements RecordFilter {
	public final FilterHost owner;

	@Override
	public boolean matches(ItemRecord q) {
		String name = q.getIsbn();
		PackagePath path = new PackagePath(q.getFullName());
		// A null ISBN or null filter text rejects the record before any category lookup.
		if (name == null || (owner).filterText == null) {
			return false;
		}
		String filter = (owner).filterText;
		if (name.toLowerCase().indexOf(filter.toLowerCase()) == -1) {
			return false;
		}
		if (!(owner).getCategoryToggle(q.getId()).isSelected() || !(owner).categoryModel.isChecked(path)) {
			return false;
		}
		return true;
	}

	public TextFilterPredicate(FilterHost owner) {
		this.owner = owner;
	}
}
