package app.config

/**
 * Configuration class for attribution settings.
 *
 * @param indirectNotificationAttributionWindow The look back window for attributing
 * indirect notification interactions.
 * @param notificationLimit The maximum number of notification interactions.
 * @param indirectIAMAttributionWindow The look back window for attributing
 * indirect in-app message interactions.
 * @param iamLimit The maximum number of in-app message interactions.
 * @param isDirectEnabled Indicates whether direct attribution is enabled.
 * @param isIndirectEnabled Indicates whether indirect attribution is enabled.
 * @param isUnattributedEnabled Indicates whether unattributed tracking is enabled.
 */
public class AttributionSettings(

    val indirectNotificationAttributionWindow: Int? = null,

    val notificationLimit: Int? = null,

    val indirectIAMAttributionWindow: Int? = null,

    val iamLimit: Int? = null,

    val isDirectEnabled: Boolean? = null,

    val isIndirectEnabled: Boolean? = null,

    val isUnattributedEnabled: Boolean? = null
)
