package com.jalmelio.thememanager.utils;

/**
 * Another name for DeviceUtils2: isPackageInstalled(packageName, context) is DeviceUtils2's.
 */
public class PackageInstallUtils extends DeviceUtils2 {
}
