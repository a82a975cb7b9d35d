// A small stand-in for the FlexConnect app, written for this project's tests: installs the package
// com.tormevel.flexconnector in Robolectric's package manager, with one provider for every authority
// in flexconnect.sql (created lazily by Robolectric's content resolver) and the SyncCheck service,
// whose binder answers bindService for the intent HomeActivity uses.
package com.tormevel.flexconnector;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import com.tormevel.flexconnector.service.SyncCheck;
import org.robolectric.Robolectric;

public class FlexConnectInstaller {

	public static final String PACKAGE = "com.tormevel.flexconnector";

	public static void install(Application app) {
		ProviderInfo provider = new ProviderInfo();
		provider.packageName = PACKAGE;
		provider.name = FlexConnectProvider.class.getName();
		provider.authority = String.join(";", FlexConnectProvider.authorities(app));
		provider.exported = true;
		ServiceInfo service = new ServiceInfo();
		service.packageName = PACKAGE;
		service.name = SyncCheck.class.getName();
		service.exported = true;
		PackageInfo info = new PackageInfo();
		info.packageName = PACKAGE;
		info.providers = new ProviderInfo[] { provider };
		info.services = new ServiceInfo[] { service };
		shadowOf(app.getPackageManager()).installPackage(info);

		Intent intent = new Intent().setClassName(PACKAGE, SyncCheck.class.getName());
		IBinder binder = Robolectric.buildService(SyncCheck.class, intent).create().get().onBind(intent);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
	}
}
