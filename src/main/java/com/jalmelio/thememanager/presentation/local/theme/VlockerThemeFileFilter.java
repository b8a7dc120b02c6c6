package com.jalmelio.thememanager.presentation.local.theme;

import java.io.File;
import java.io.FileFilter;

final class VlockerThemeFileFilter implements FileFilter {

	@Override
	public boolean accept(File file) {
		// Whole name must end in lower-case ".mx", the theme package form.
		return file.getName().matches("^.*?\\.(mx)$");
	}
}
