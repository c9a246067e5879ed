package no.ralvaza.android.bean;

/**
 * The transmitter's watchdog report, read from the JSON the packet decoder gives and handed to the
 * host as a system message (10) as it is.
 */
public class ReplyCGMWatchDogBean {
}
