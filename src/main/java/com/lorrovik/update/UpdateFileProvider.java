package com.lorrovik.update;

import androidx.core.content.FileProvider;

/**
 * Shares the downloaded APK with the package installer (paths in xml/app_update_file).
 */
public class UpdateFileProvider extends FileProvider {
}
