/*
 * Holds two lazily built AiwoApi services, one from each HttpClientConfig singleton, and both
 * point at the current environment's base URL.
 */
package app.network

/**
 * 统一管理 AiwoApi 实例，线程安全的懒加载与复用。
 */
object ApiHolder {
/**
 * The base URL is read once, on first access. Later environment changes do not reach a service
 * that is already built.
 */
private val apiLazy: Lazy<AiwoApi> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    HttpClientConfig.getInstance().getApi(
        AiwoApi::class.java,
        ApiConfig.currentEnvironment.baseUrl
    )
}

private val api2Lazy: Lazy<AiwoApi> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    HttpClientConfig.getAltInstance().getApi2(
        AiwoApi::class.java,
        ApiConfig.currentEnvironment.baseUrl
    )
}

fun getApi(): AiwoApi  = apiLazy.value
fun getApi2(): AiwoApi  = api2Lazy.value

@get:JvmName("api")
val api: AiwoApi get() = getApi()
}

/** The same service, for callers that import it directly. */
val api: AiwoApi get() = ApiHolder.getApi()
