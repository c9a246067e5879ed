package unnamed;

/** Shows every record. */
public class AcceptAllFilter implements RecordFilter {
    @Override
    public boolean matches(ItemRecord record) {
        return true;
    }
}
