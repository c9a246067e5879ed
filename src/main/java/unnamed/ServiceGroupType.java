package unnamed;

/**
 * The customer-service group a consultation opens in (ServiceHelper.openServiceByGroup); any other
 * value opens the default group.
 */
public enum ServiceGroupType {
    FIRST,
    SECOND
}
