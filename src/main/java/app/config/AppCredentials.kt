package app.config

/**
 * Configuration object for application credentials.
 *
 * @param projectId The identifier for the project.
 * @param appId The identifier for the application.
 * @param apiKey The API key.
 */
public class AppCredentials(
    val projectId: String? = null,

    val appId: String? = null,

    val apiKey: String? = null
)
