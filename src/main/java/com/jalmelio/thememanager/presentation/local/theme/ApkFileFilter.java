/*
 * Accepts only files whose whole name ends in ".apk", matched case-sensitively.
 */
package com.jalmelio.thememanager.presentation.local.theme;

import java.io.File;
import java.io.FileFilter;

final class ApkFileFilter implements FileFilter {

	@Override
	public boolean accept(File file) {
		return file.getName().matches("^.*?\\.(apk)$");
	}
}
