/*
 * Checks whether two messenger packages are enabled and whether they report a sticker identifier
 * as whitelisted. The per-app check asks PackageManager whether the package is enabled, then
 * resolves that app's whitelist content provider. It queries the provider with a fixed sticker
 * provider authority and the identifier, and reads a result column in which 1 means whitelisted.
 * isWhitelistedInAnyApp combines both apps' answers and turns any exception into false.
 */
package com.aldatra.sticker.maker.ai.art.generator.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

public abstract class WhatsAppWhitelistUtils {
   /**
    * Returns false both when the package is missing and when it is installed but disabled; only an
    * enabled package gives true.
    */
   static boolean isAppEnabled(String packageName, PackageManager packageManager) {
      boolean enabled;
      try {
         ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
         if (info == null) {
            return false;
         }

         enabled = info.enabled;
      } catch (PackageManager.NameNotFoundException e) {
         return false;
      }

      return enabled;
   }

   /**
    * Unlike isWhitelistedInAnyApp, these two public checks let provider and cursor exceptions
    * reach the caller.
    */
   public static boolean isWhitelistedInWhatsApp(Context context, String identifier) {
      return checkWhitelistProvider(context, identifier, "com.whatsapp");
   }

   public static boolean isWhitelistedInWhatsAppBusiness(Context context, String identifier) {
      return checkWhitelistProvider(context, identifier, "com.whatsapp.w4b");
   }

   /**
    * Both installed checks go through isAppEnabled, so a disabled package counts as not installed.
    */
   public static boolean isWhatsAppInstalled(PackageManager packageManager) {
      return isAppEnabled("com.whatsapp", packageManager);
   }

   public static boolean isWhatsAppBusinessInstalled(PackageManager packageManager) {
      return isAppEnabled("com.whatsapp.w4b", packageManager);
   }

   public static boolean isWhitelistedInAnyApp(Context context, String identifier) {
      try {
         // Returns false early only when neither app is enabled; if at least one is enabled, both
         // per-app checks run.
         if (!isWhatsAppInstalled(context.getPackageManager()) && !isWhatsAppBusinessInstalled(context.getPackageManager())) {
            return false;
         } else {
            boolean whatsApp = isWhitelistedInWhatsApp(context, identifier);
            boolean businessApp = isWhitelistedInWhatsAppBusiness(context, identifier);
            // Both checks must pass, and an app that is not enabled passes its check by default.
            // Example: WhatsApp enabled and reporting 1 with Business not installed gives true &&
            // true = true, while WhatsApp reporting 0 gives false.
            return whatsApp && businessApp;
         }
      } catch (Exception e) {
         return false;
      }
   }

   // An app that is not installed counts as whitelisted; otherwise its whitelist provider is queried.
   private static boolean checkWhitelistProvider(Context context, String identifier, String whatsAppPackage) {
      PackageManager packageManager = context.getPackageManager();
      if (!isAppEnabled(whatsAppPackage, packageManager)) {
         return true;
      } else {
         // Example: for com.whatsapp the authority becomes
         // com.whatsapp.provider.sticker_whitelist_check.
         String providerAuthority = whatsAppPackage + ".provider.sticker_whitelist_check";
         ProviderInfo providerInfo = packageManager.resolveContentProvider(providerAuthority, PackageManager.GET_META_DATA);
         // An enabled app that lacks this provider is treated as not whitelisted.
         if (providerInfo == null) {
            return false;
         } else {
            Uri uri = (new Uri.Builder()).scheme("content").authority(providerAuthority).appendPath("is_whitelisted").appendQueryParameter("authority", "com.sticker.maker.image.creator.ai.picture.generator.stickercontentprovider").appendQueryParameter("identifier", identifier).build();
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            Throwable primaryException = null;

            boolean whitelisted;
            try {
               // A null cursor or an empty result means false; the finally block still closes a
               // non-null cursor on this path.
               if (cursor == null || !cursor.moveToFirst()) {
                  return false;
               }

               int column = cursor.getColumnIndexOrThrow("result");
               // Only the value 1 counts as whitelisted, and any other integer gives false; a
               // missing result column makes getColumnIndexOrThrow throw IllegalArgumentException.
               whitelisted = cursor.getInt(column) == 1;
            } catch (Throwable e) {
               // Keeps the first exception so that a failure in close is attached to it as
               // suppressed rather than replacing it, matching try-with-resources.
               primaryException = e;
               throw e;
            } finally {
               if (cursor != null) {
                  if (primaryException != null) {
                     try {
                        cursor.close();
                     } catch (Throwable closeException) {
                        primaryException.addSuppressed(closeException);
                     }
                  } else {
                     // On the normal path, an exception thrown by close propagates to the caller.
                     cursor.close();
                  }
               }

            }

            return whitelisted;
         }
      }
   }
}
