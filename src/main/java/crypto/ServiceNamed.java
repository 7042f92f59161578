/*
 * Declares one method that returns a service name as a string.
 */
package crypto;

public interface ServiceNamed {

        String getServiceName();
}
