package com.google.android.gms.appindexing;

public final class R {
	public static final class styleable {
		public static final int LoadingImageView_circleCrop = 0;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 2;
		public static final int[] LoadingImageView = {
			2130837567, 2130837635, 2130837636
		};
	}

	public static final class string {
		public static final int auth_google_play_services_client_facebook_display_name = 2131492886;
		public static final int auth_google_play_services_client_google_display_name = 2131492887;
		public static final int common_android_wear_notification_needs_update_text = 2131492889;
		public static final int common_android_wear_update_text = 2131492890;
		public static final int common_android_wear_update_title = 2131492891;
		public static final int common_google_play_services_api_unavailable_text = 2131492892;
		public static final int common_google_play_services_enable_button = 2131492893;
		public static final int common_google_play_services_enable_text = 2131492894;
		public static final int common_google_play_services_enable_title = 2131492895;
		public static final int common_google_play_services_error_notification_requested_by_msg = 2131492896;
		public static final int common_google_play_services_install_button = 2131492897;
		public static final int common_google_play_services_install_text_phone = 2131492898;
		public static final int common_google_play_services_install_text_tablet = 2131492899;
		public static final int common_google_play_services_install_title = 2131492900;
		public static final int common_google_play_services_invalid_account_text = 2131492901;
		public static final int common_google_play_services_invalid_account_title = 2131492902;
		public static final int common_google_play_services_needs_enabling_title = 2131492903;
		public static final int common_google_play_services_network_error_text = 2131492904;
		public static final int common_google_play_services_network_error_title = 2131492905;
		public static final int common_google_play_services_notification_needs_update_title = 2131492906;
		public static final int common_google_play_services_notification_ticker = 2131492907;
		public static final int common_google_play_services_sign_in_failed_text = 2131492908;
		public static final int common_google_play_services_sign_in_failed_title = 2131492909;
		public static final int common_google_play_services_unknown_issue = 2131492910;
		public static final int common_google_play_services_unsupported_text = 2131492911;
		public static final int common_google_play_services_unsupported_title = 2131492912;
		public static final int common_google_play_services_update_button = 2131492913;
		public static final int common_google_play_services_update_text = 2131492914;
		public static final int common_google_play_services_update_title = 2131492915;
		public static final int common_google_play_services_updating_text = 2131492916;
		public static final int common_google_play_services_updating_title = 2131492917;
		public static final int common_open_on_phone = 2131492918;
	}

	public static final class integer {
		public static final int google_play_services_version = 2131230725;
	}

	public static final class id {
		public static final int adjust_height = 2131165201;
		public static final int adjust_width = 2131165202;
		public static final int none = 2131165259;
		public static final int normal = 2131165260;
		public static final int wrap_content = 2131165314;
	}

	public static final class drawable {
		public static final int common_full_open_on_phone = 2131099717;
		public static final int common_ic_googleplayservices = 2131099718;
	}

	public static final class color {
		public static final int common_action_bar_splitter = 2130968607;
		public static final int common_signin_btn_dark_text_default = 2130968608;
		public static final int common_signin_btn_dark_text_disabled = 2130968609;
		public static final int common_signin_btn_dark_text_focused = 2130968610;
		public static final int common_signin_btn_dark_text_pressed = 2130968611;
		public static final int common_signin_btn_default_background = 2130968612;
		public static final int common_signin_btn_light_text_default = 2130968613;
		public static final int common_signin_btn_light_text_disabled = 2130968614;
		public static final int common_signin_btn_light_text_focused = 2130968615;
		public static final int common_signin_btn_light_text_pressed = 2130968616;
		public static final int common_signin_btn_text_dark = 2130968617;
		public static final int common_signin_btn_text_light = 2130968618;
	}

	public static final class attr {
		public static final int circleCrop = 2130837567;
		public static final int imageAspectRatio = 2130837635;
		public static final int imageAspectRatioAdjust = 2130837636;
	}
}
