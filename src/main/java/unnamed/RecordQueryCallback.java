package unnamed;

/** ActionRecordCallback under the name the medication, insulin and sport record code uses. */
public interface RecordQueryCallback extends ActionRecordCallback {
}
