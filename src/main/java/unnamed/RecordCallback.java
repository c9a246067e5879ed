package unnamed;

/** ActionRecordCallback under the name the diet record code uses. */
public interface RecordCallback extends ActionRecordCallback {
}
