/*
 * Runs Robolectric checks that the launcher activity starts with its title and Unity theme, that
 * every generated resource id maps back to its type and name, and that the app's label, icons,
 * banner, themes, provider paths and raw resource resolve. All tests share one application
 * Context.
 */
package com.rensario.vodelsapplication;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void startsLauncherActivity() throws Exception {
		var intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The activity class is found by name from the launch intent, so the test follows whatever
		// the manifest marks as launcher.
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		assertEquals(context.getString(R.string.app_name), activity.getTitle());
		assertEquals(R.style.UnityThemeSelector, activity.getPackageManager().getActivityInfo(intent.getComponent(), 0).getThemeResource());
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
	}

	@Test
	public void everyIdNamesItsResource() throws Exception {
		for (Class<?> r : new Class<?>[] {R.class, com.rensario.vodelsapplication.resources.R.class, com.unity3d.ads.R.class, net.quamelix.unityplugins.PermissionPlease.R.class}) {
			for (Class<?> type : r.getClasses()) {
				for (var field : type.getFields()) {
					int id = field.getInt(null);
					assertEquals(type.getSimpleName(), context.getResources().getResourceTypeName(id));
					// Entry names may contain dots, which become underscores in R field names, so
					// the name is converted before comparing.
					assertEquals(field.getName(), context.getResources().getResourceEntryName(id).replace('.', '_'));
				}
			}
		}
	}

	@Test
	public void applicationUsesItsResources() throws Exception {
		var app = context.getApplicationInfo();
		assertEquals(context.getString(R.string.app_name), app.loadLabel(context.getPackageManager()));
		assertArrayEquals(new int[] {R.mipmap.app_icon, R.mipmap.app_icon_round, R.drawable.app_banner}, new int[] {app.icon, app.roundIconRes, app.banner});
		for (int id : new int[] {R.mipmap.app_icon, R.mipmap.app_icon_round, R.mipmap.ic_launcher_background, R.drawable.app_banner}) {
			assertNotNull(context.getDrawable(id));
		}
		for (int style : new int[] {R.style.BaseUnityTheme, R.style.UnityThemeSelector, R.style.UnityThemeSelector_Translucent}) {
			var a = context.obtainStyledAttributes(style, new int[] {android.R.attr.windowFullscreen, android.R.attr.windowNoTitle, android.R.attr.windowIsTranslucent, android.R.attr.windowBackground});
			boolean translucent = style == R.style.UnityThemeSelector_Translucent;
			assertTrue(a.getBoolean(0, false) && a.getBoolean(1, false));
			assertEquals(translucent, a.getBoolean(2, false));
			// The default of 1 means a zero can only come from a transparent background, which
			// only the translucent theme may have.
			assertEquals(translucent, a.getColor(3, 1) == 0);
		}
		XmlPullParser paths = context.getResources().getXml(R.xml.provider_paths);
		String tags = "";
		for (int event; (event = paths.next()) != XmlPullParser.END_DOCUMENT;) {
			// Each start tag appends its depth and name, so the expected string is a root paths
			// element with one external-path child.
			tags += event == XmlPullParser.START_TAG ? paths.getDepth() + paths.getName() : "";
		}
		assertEquals("1paths2external-path", tags);
		// Opening throws if the raw resource is missing.
		context.getResources().openRawResource(R.raw.natcorder).close();
	}
}
