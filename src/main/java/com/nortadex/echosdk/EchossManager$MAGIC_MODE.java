package com.nortadex.echosdk;

public enum EchossManager$MAGIC_MODE {
	NO_MAGIC_MODE,
	MAGIC_FINGER_MODE,
	MAGIC_FINGER_WITHOUT_GUIDE_BUTTON_MODE,
	MAGIC_SLIDE_MODE,
}
