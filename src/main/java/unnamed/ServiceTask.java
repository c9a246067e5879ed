/*
 * Combines Runnable with LoggerContextAware, adding no members of its own.
 */
package unnamed;

public interface ServiceTask extends Runnable, LoggerContextAware {

}
