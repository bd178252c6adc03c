package com.misaria.sdk;

import androidx.core.content.FileProvider;

/**
 * File provider for the SDK, extending the support library's FileProvider.
 */
public final class FileProviderForSDK extends FileProvider {
}
