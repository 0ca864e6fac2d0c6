/*
 * Lists the settings rows, and ties each one to a string resource for its title. Each row also
 * says which icon resource it uses, whether it is shown for a given personalized-ads flag, and
 * whether it is the border row. $ENTRIES is built once from values() in the static block, so
 * getEntries returns one shared list in declaration order.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.settings.models;

import com.sticker.maker.image.creator.ai.picture.generator.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SettingItemType {
   BORDER(R.string.settings_stickers_with_border),
   LANGUAGE(R.string.settings_language),
   PERSONAL_DATA(R.string.personal_data),
   SHARING(R.string.app_sharing),
   PRIVACY_POLICY(R.string.settings_privacy_policy_title),
   TERMS_CONDITIONS(R.string.settings_terms_of_service_title),
   LOCAL_CONFIG(R.string.local_config_settings),
   DEMO(R.string.demo_mode);

   private static final EnumEntries<SettingItemType> $ENTRIES;
   /**
    * String resource id supplied by each constant and returned unchanged by getNameResId.
    */
   private final int nameResId;

   static {
      $ENTRIES = EnumEntriesKt.enumEntries(values());
   }

   private SettingItemType(int nameResId) {
      this.nameResId = nameResId;
   }

   public static EnumEntries<SettingItemType> getEntries() {
      return $ENTRIES;
   }

   /**
    * Only LANGUAGE and SHARING map to drawables; PRIVACY_POLICY, TERMS_CONDITIONS and every other
    * constant reach the default branch and return 0.
    */
   public final int getIconResId() {
      int iconResId;
      switch (this) {
         case LANGUAGE:
            iconResId = R.drawable.ic_settings_language;
            break;
         case PRIVACY_POLICY:
         case TERMS_CONDITIONS:
         default:
            iconResId = 0;
            break;
         case SHARING:
            iconResId = R.drawable.ic_share_icon;
      }

      return iconResId;
   }

   public final int getNameResId() {
      return this.nameResId;
   }

   public final boolean resolveVisibility(boolean personalizedAdsAvailable) {
      boolean visible = true;
      // PERSONAL_DATA shows only when personalizedAdsAvailable is true. DEMO and LOCAL_CONFIG are hidden for
      // everyone, and all other items always show.
      switch (this) {
         case PERSONAL_DATA:
            visible = personalizedAdsAvailable;
            break;
         case DEMO:
         case LOCAL_CONFIG:
            visible = false;
            break;
         default:
            visible = true;
      }

      return visible;
   }

   public final boolean isBorderItem() {
      boolean isBorder;
      // True for BORDER alone; no other constant passes this check.
      if (this == BORDER) {
         isBorder = true;
      } else {
         isBorder = false;
      }

      return isBorder;
   }
}
