package unnamed;

/**
 * The customer-service group a consultation opens in (ServiceHelper.openServiceByGroup): the first
 * or second group; any other choice takes the default group.
 */
public enum ServiceGroupType {
    FIRST,
    SECOND
}
