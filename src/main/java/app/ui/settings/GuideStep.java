/*
 * Immutable value for one guide step: its number, text fields, a list of to-do items, an accent
 * color packed in a long, an icon, and an action label with its target route. equals, hashCode and
 * toString cover all ten fields in declaration order, so two steps with the same content compare
 * equal. The color is compared and printed through ColorCompanion helpers rather than as a raw
 * long.
 */
package app.ui.settings;

import java.util.List;

import androidx.compose.ui.graphics.vector.ImageVector;
import app.ui.outfit.ColorCompanion;

public final class GuideStep {
    public final int stepNumber;
    public final String topic;
    public final String badge;
    public final String title;
    /**
     * Compared with List.equals, so item order matters and each item's own equals decides.
     */
    public final List whatToDo;
    public final String proTip;
    public final long accentColor;
    public final ImageVector icon;
    public final String actionLabel;
    public final String targetRoute;

    /**
     * Reference fields are expected to be non-null, because equals and hashCode call methods on
     * each of them.
     */
    public GuideStep(int i, String str, String str2, String str3, List list, String str4, long j, ImageVector icon, String str5, String str6) {
        this.stepNumber = i;
        this.topic = str;
        this.badge = str2;
        this.title = str3;
        this.whatToDo = list;
        this.proTip = str4;
        this.accentColor = j;
        this.icon = icon;
        this.actionLabel = str5;
        this.targetRoute = str6;
    }

    public final boolean equals(Object obj) {
        // The same instance skips all field checks and returns true.
        if (this != obj) {
            if (!(obj instanceof GuideStep)) return false;
            GuideStep guideStep = (GuideStep) obj;
            return stepNumber == guideStep.stepNumber &&
                   topic.equals(guideStep.topic) &&
                   badge.equals(guideStep.badge) &&
                   title.equals(guideStep.title) &&
                   whatToDo.equals(guideStep.whatToDo) &&
                   proTip.equals(guideStep.proTip) &&
                   ColorCompanion.colorEquals(accentColor, guideStep.accentColor) &&
                   icon.equals(guideStep.icon) &&
                   actionLabel.equals(guideStep.actionLabel) &&
                   targetRoute.equals(guideStep.targetRoute);
        }
        return true;
    }

    public final int hashCode() {
        // The hash starts from the step number times 31, then chains topic, badge and title in
        // that order, each step adding the next field's hash and multiplying by 31; reordering the
        // chain changes the hash values.
        int textHash = (((((Integer.hashCode(this.stepNumber) * 31) + this.topic.hashCode()) * 31 + this.badge.hashCode()) * 31) + this.title.hashCode()) * 31;
        int tipHash = ((this.whatToDo.hashCode() + textHash) * 31 + this.proTip.hashCode()) * 31;
        int colorHash = (Long.hashCode(this.accentColor) + tipHash) * 31;
        // The icon's hash is added before multiplying by 31 and the action label is chained after;
        // targetRoute's hash is added last with no further multiply.
        int labelHash = ((this.icon.hashCode() + colorHash) * 31 + this.actionLabel.hashCode()) * 31;
        return this.targetRoute.hashCode() + labelHash;
    }

    public final String toString() {
        // The color is formatted by ColorCompanion rather than printed as the raw long.
        String colorText = ColorCompanion.colorToString(this.accentColor);
        StringBuilder sb = new StringBuilder("GuideStep(stepNumber=");
        sb.append(this.stepNumber);
        sb.append(", topic=");
        sb.append(this.topic);
        sb.append(", badge=");
        sb.append(this.badge);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", whatToDo=");
        sb.append(this.whatToDo);
        sb.append(", proTip=");
        sb.append(this.proTip).append(", accentColor=").append(colorText).append(", icon=");
        sb.append(this.icon);
        sb.append(", actionLabel=");
        sb.append(this.actionLabel);
        sb.append(", targetRoute=");
        return sb.append(this.targetRoute).append(")").toString();
    }
}
