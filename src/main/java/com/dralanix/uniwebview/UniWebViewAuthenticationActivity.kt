package com.dralanix.uniwebview

/**
 * The proxy activity of an authentication session; single task, so the redirect comes back to it
 * as a new intent.
 */
class UniWebViewAuthenticationActivity : UniWebViewProxyActivity()
