/*
 * Maps six integer resource names to consecutive identifiers 2131296256 through 2131296261, in
 * ascending name order, as constants of a non-instantiable class.
 */
package com.eltavik.cardpass;

public final class R$integer {
    private R$integer() {
    }

    public static final int abc_config_activityDefaultDur = 2131296256;
    public static final int abc_config_activityShortDur = 2131296257;
    public static final int cancel_button_image_alpha = 2131296258;
    public static final int common_animation_duration = 2131296259;
    public static final int config_tooltipAnimTime = 2131296260;
    public static final int status_bar_notification_info_maxnum = 2131296261;
}
