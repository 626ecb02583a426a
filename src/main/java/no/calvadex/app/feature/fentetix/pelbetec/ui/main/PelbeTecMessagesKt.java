/*
 * Shows up to nine messages stacked in a fixed order, one AnimatedVisibilityMessage per
 * MessageState slot, each visible only while its state is non-null. The function first folds the
 * defaults mask and the changed flags into a dirty mask with one three-bit slot per parameter. It
 * then asks E whether to draw, or to call f0 and keep the arguments as given. After either branch
 * it registers a restart lambda with the scope from A, and that lambda calls back into
 * PelbeTecMessages through recomposePelbeTecMessages with the same states and masks. Only the
 * action slot passes a MessageAction.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main;

import V.f_2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Q1_2;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

import ui.message.MessageState;

import no.calvadex.app.AppResources;
import no.calvadex.app.component.composable.AnimatedVisibilityMessageKt;
import no.renbeto.ds.view.messages.MessageAction;
import no.renbeto.ds.view.messages.MessageType;

import app.function.a_2;

public final class PelbeTecMessagesKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void PelbeTecMessages(@Nullable MessageState infoMessage, @Nullable MessageState infoMessage2, @Nullable MessageState warningMessage, @Nullable MessageState warningMessage2, @Nullable MessageState friendlyMessage, @Nullable MessageState dangerMessage, @Nullable MessageState warningCriticalMessage, @Nullable MessageState dangerMessage2, @Nullable MessageState actionMessage, @Nullable Composer composer, int changed, final int defaults) {
        int dirty;
        MessageState infoState;
        MessageState infoState2;
        MessageState warningState;
        MessageState warningState2;
        MessageState friendlyState;
        MessageState dangerState;
        MessageState warningCriticalState;
        MessageState dangerState2;
        MessageState actionState;
        // restartComposer is used for every read and call that follows and for the scope lookup at
        // the end, and the same integer key appears again in the u0 call.
        Composer restartComposer = composer.v(453449402);
        // A default bit marks its slot with 6, both lower slot bits set, so no comparison is made
        // for that argument; for example, defaults 1 gives dirty = changed | 6.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // The argument is compared only when the caller left the slot's 2 and 4 bits clear. In
            // that case the slot's 8 bit chooses r0 or V for the comparison, and a true result
            // writes 4 into the slot while false writes 2. If the caller already set either bit,
            // changed is kept as it is.
            dirty = (((changed & 8) == 0 ? restartComposer.r0(infoMessage) : restartComposer.V(infoMessage)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The other eight parameters repeat this pattern with every constant shifted left by three
        // bits per slot. The second slot uses 48, 64, 32 and 16, and the third uses 384, 512, 256
        // and 128.
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= ((changed & 64) == 0 ? restartComposer.r0(infoMessage2) : restartComposer.V(infoMessage2)) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= ((changed & 512) == 0 ? restartComposer.r0(warningMessage) : restartComposer.V(warningMessage)) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= ((changed & 4096) == 0 ? restartComposer.r0(warningMessage2) : restartComposer.V(warningMessage2)) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= ((changed & 32768) == 0 ? restartComposer.r0(friendlyMessage) : restartComposer.V(friendlyMessage)) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= ((changed & 262144) == 0 ? restartComposer.r0(dangerMessage) : restartComposer.V(dangerMessage)) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= ((changed & 2097152) == 0 ? restartComposer.r0(warningCriticalMessage) : restartComposer.V(warningCriticalMessage)) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= ((changed & 16777216) == 0 ? restartComposer.r0(dangerMessage2) : restartComposer.V(dangerMessage2)) ? 8388608 : 4194304;
        }
        if ((defaults & 256) != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            // In the last slot, 100663296 is 6 shifted left by 24 and 134217728 is bit 27, so the
            // nine slots together fill bits 1 to 27 of dirty.
            dirty |= ((changed & 134217728) == 0 ? restartComposer.r0(actionMessage) : restartComposer.V(actionMessage)) ? 67108864 : 33554432;
        }
        // 38347922 is the sum of the 2 bit of all nine slots (2 + 16 + 128 + … + 33554432), and
        // 38347923 adds bit 0. The first argument to E is false only when every slot holds its 2
        // bit and bit 0 is clear. A single slot ending with 4 makes it true. Example: if every
        // default bit is set, every slot is 6, whose 2 bit is set, so with bit 0 clear the result
        // is false.
        if (!restartComposer.E((38347923 & dirty) != 38347922, dirty & 1)) {
            // In this branch the raw arguments are kept, including any that a default bit would
            // have replaced, and these are the values the restart lambda captures at the end.
            restartComposer.f0();
            infoState = infoMessage;
            infoState2 = infoMessage2;
            warningState = warningMessage;
            warningState2 = warningMessage2;
            friendlyState = friendlyMessage;
            dangerState = dangerMessage;
            warningCriticalState = warningCriticalMessage;
            dangerState2 = dangerMessage2;
            actionState = actionMessage;
        } else {
            // Here each set default bit turns its argument into null, so a defaulted message is
            // hidden; the matching slots in dirty were already marked with 6 earlier.
            if ((defaults & 1) != 0) {
                infoState = null;
            } else {
                infoState = infoMessage;
            }
            if ((defaults & 2) != 0) {
                infoState2 = null;
            } else {
                infoState2 = infoMessage2;
            }
            if ((defaults & 4) != 0) {
                warningState = null;
            } else {
                warningState = warningMessage;
            }
            if ((defaults & 8) != 0) {
                warningState2 = null;
            } else {
                warningState2 = warningMessage2;
            }
            if ((defaults & 16) != 0) {
                friendlyState = null;
            } else {
                friendlyState = friendlyMessage;
            }
            if ((defaults & 32) != 0) {
                dangerState = null;
            } else {
                dangerState = dangerMessage;
            }
            if ((defaults & 64) != 0) {
                warningCriticalState = null;
            } else {
                warningCriticalState = warningCriticalMessage;
            }
            if ((defaults & 128) != 0) {
                dangerState2 = null;
            } else {
                dangerState2 = dangerMessage2;
            }
            if ((defaults & 256) != 0) {
                actionState = null;
            } else {
                actionState = actionMessage;
            }
            // u0 here and t0 after the last message are guarded by the same h0 check, so they run
            // as a pair around the nine messages.
            if (ComposerKt.h0()) {
                ComposerKt.u0(453449402, dirty, -1, "no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecMessages (PelbeTecMessages.kt:23)");
            }
            // companion is the starting Modifier for all nine messages. Each message builds its
            // own modifier with the same messageBottomPadding value as the last padding argument,
            // so they all share one spacing.
            Modifier.Companion companion = Modifier.p;
            Modifier infoModifier = PaddingKt.o(companion, 0.0f, 0.0f, 0.0f, f_2.b(AppResources.ResourceIdsF.messageBottomPadding, restartComposer, 0), 7, null);
            // Visibility depends only on the state being non-null. Text falls back to an empty
            // string and type to a fixed MessageType, so the call still gets non-null values while
            // the message is hidden.
            boolean infoVisible = infoState != null;
            String infoText = infoState != null ? infoState.getText() : null;
            if (infoText == null) {
                infoText = "";
            }
            MessageType infoType = infoState != null ? infoState.getType() : null;
            if (infoType == null) {
                infoType = MessageType.INFO;
            }
            // Messages are drawn in this order: info, info2, warning, warning2, dangerMessage2,
            // friendly, danger, warningCritical, action, which differs from the parameter order.
            AnimatedVisibilityMessageKt.AnimatedVisibilityMessage(infoModifier, infoVisible, infoText, infoType, null, null, infoState != null ? infoState.getOnClick() : null, restartComposer, 0, 48);
            Modifier info2Modifier = PaddingKt.o(companion, 0.0f, 0.0f, 0.0f, f_2.b(AppResources.ResourceIdsF.messageBottomPadding, restartComposer, 0), 7, null);
            boolean info2Visible = infoState2 != null;
            String info2Text = infoState2 != null ? infoState2.getText() : null;
            if (info2Text == null) {
                info2Text = "";
            }
            MessageType info2Type = infoState2 != null ? infoState2.getType() : null;
            if (info2Type == null) {
                info2Type = MessageType.DANGER_CRITICAL;
            }
            // The click handler comes from the state and is null when the state is null; this call
            // and the others before the action slot pass null for the action argument.
            AnimatedVisibilityMessageKt.AnimatedVisibilityMessage(info2Modifier, info2Visible, info2Text, info2Type, null, null, infoState2 != null ? infoState2.getOnClick() : null, restartComposer, 0, 48);
            Modifier warningModifier = PaddingKt.o(companion, 0.0f, 0.0f, 0.0f, f_2.b(AppResources.ResourceIdsF.messageBottomPadding, restartComposer, 0), 7, null);
            boolean warningVisible = warningState != null;
            String warningText = warningState != null ? warningState.getText() : null;
            if (warningText == null) {
                warningText = "";
            }
            MessageType warningType = warningState != null ? warningState.getType() : null;
            if (warningType == null) {
                warningType = MessageType.WARNING;
            }
            AnimatedVisibilityMessageKt.AnimatedVisibilityMessage(warningModifier, warningVisible, warningText, warningType, null, null, warningState != null ? warningState.getOnClick() : null, restartComposer, 0, 48);
            Modifier warning2Modifier = PaddingKt.o(companion, 0.0f, 0.0f, 0.0f, f_2.b(AppResources.ResourceIdsF.messageBottomPadding, restartComposer, 0), 7, null);
            // The second warning stays hidden while the first warning is present.
            boolean warning2Visible = warningState2 != null && warningState == null;
            String warning2Text = warningState2 != null ? warningState2.getText() : null;
            if (warning2Text == null) {
                warning2Text = "";
            }
            MessageType warning2Type = warningState2 != null ? warningState2.getType() : null;
            if (warning2Type == null) {
                warning2Type = MessageType.WARNING;
            }
            // The text and type of warning2 are still read from its own state while it is hidden,
            // so its content is ready once warningMessage turns null.
            AnimatedVisibilityMessageKt.AnimatedVisibilityMessage(warning2Modifier, warning2Visible, warning2Text, warning2Type, null, null, warningState2 != null ? warningState2.getOnClick() : null, restartComposer, 0, 48);
            Modifier danger2Modifier = PaddingKt.o(companion, 0.0f, 0.0f, 0.0f, f_2.b(AppResources.ResourceIdsF.messageBottomPadding, restartComposer, 0), 7, null);
            boolean danger2Visible = dangerState2 != null;
            String danger2Text = dangerState2 != null ? dangerState2.getText() : null;
            if (danger2Text == null) {
                danger2Text = "";
            }
            MessageType danger2Type = dangerState2 != null ? dangerState2.getType() : null;
            if (danger2Type == null) {
                danger2Type = MessageType.DANGER;
            }
            AnimatedVisibilityMessageKt.AnimatedVisibilityMessage(danger2Modifier, danger2Visible, danger2Text, danger2Type, null, null, dangerState2 != null ? dangerState2.getOnClick() : null, restartComposer, 0, 48);
            Modifier friendlyModifier = PaddingKt.o(companion, 0.0f, 0.0f, 0.0f, f_2.b(AppResources.ResourceIdsF.messageBottomPadding, restartComposer, 0), 7, null);
            boolean friendlyVisible = friendlyState != null;
            String friendlyText = friendlyState != null ? friendlyState.getText() : null;
            if (friendlyText == null) {
                friendlyText = "";
            }
            MessageType friendlyType = friendlyState != null ? friendlyState.getType() : null;
            if (friendlyType == null) {
                friendlyType = MessageType.FRIENDLY;
            }
            AnimatedVisibilityMessageKt.AnimatedVisibilityMessage(friendlyModifier, friendlyVisible, friendlyText, friendlyType, null, null, friendlyState != null ? friendlyState.getOnClick() : null, restartComposer, 0, 48);
            Modifier dangerModifier = PaddingKt.o(companion, 0.0f, 0.0f, 0.0f, f_2.b(AppResources.ResourceIdsF.messageBottomPadding, restartComposer, 0), 7, null);
            boolean dangerVisible = dangerState != null;
            String dangerText = dangerState != null ? dangerState.getText() : null;
            if (dangerText == null) {
                dangerText = "";
            }
            MessageType dangerType = dangerState != null ? dangerState.getType() : null;
            if (dangerType == null) {
                dangerType = MessageType.WARNING;
            }
            // Like every slot, this message has its own modifier, visibility flag, text and type,
            // so changing one slot's fallback leaves the others unchanged.
            AnimatedVisibilityMessageKt.AnimatedVisibilityMessage(dangerModifier, dangerVisible, dangerText, dangerType, null, null, dangerState != null ? dangerState.getOnClick() : null, restartComposer, 0, 48);
            Modifier warningCriticalModifier = PaddingKt.o(companion, 0.0f, 0.0f, 0.0f, f_2.b(AppResources.ResourceIdsF.messageBottomPadding, restartComposer, 0), 7, null);
            boolean warningCriticalVisible = warningCriticalState != null;
            String warningCriticalText = warningCriticalState != null ? warningCriticalState.getText() : null;
            if (warningCriticalText == null) {
                warningCriticalText = "";
            }
            MessageType warningCriticalType = warningCriticalState != null ? warningCriticalState.getType() : null;
            if (warningCriticalType == null) {
                warningCriticalType = MessageType.WARNING_CRITICAL;
            }
            AnimatedVisibilityMessageKt.AnimatedVisibilityMessage(warningCriticalModifier, warningCriticalVisible, warningCriticalText, warningCriticalType, null, null, warningCriticalState != null ? warningCriticalState.getOnClick() : null, restartComposer, 0, 48);
            Modifier actionModifier = PaddingKt.o(companion, 0.0f, 0.0f, 0.0f, f_2.b(AppResources.ResourceIdsF.messageBottomPadding, restartComposer, 0), 7, null);
            boolean actionVisible = actionState != null;
            String actionText = actionState != null ? actionState.getText() : null;
            if (actionText == null) {
                actionText = "";
            }
            MessageType actionType = actionState != null ? actionState.getType() : null;
            if (actionType == null) {
                actionType = MessageType.INFO;
            }
            // The action slot is the only one that reads getAction. A null state or a null action
            // becomes MessageAction.None.INSTANCE, so this call never receives a null action.
            a_2 actionOnClick = actionState != null ? actionState.getOnClick() : null;
            MessageAction action = actionState != null ? actionState.getAction() : null;
            if (action == null) {
                action = MessageAction.None.INSTANCE;
            }
            // Unlike the other eight calls, this one passes the resolved action, and its trailing
            // integers are built from MessageAction.$stable.
            AnimatedVisibilityMessageKt.AnimatedVisibilityMessage(actionModifier, actionVisible, actionText, actionType, action, null, actionOnClick, restartComposer, MessageAction.$stable << 12, 32);
            if (ComposerKt.h0()) {
                ComposerKt.t0();
            }
        }
        // A runs after both branches, so a restart lambda is registered whether the messages were
        // drawn or skipped; when A returns null, no restart is set up.
        ScopeUpdateScope scope = restartComposer.A();
        if (scope != null) {
            // The lambda captures the resolved states along with the original changed and
            // defaults. Because defaults is passed again, a defaulted slot is set back to null on
            // the next pass.
            scope.a((nextComposer, force) -> recomposePelbeTecMessages(infoState, infoState2, warningState, warningState2, friendlyState, dangerState, warningCriticalState, dangerState2, actionState, changed, defaults, nextComposer, (int) force));
        }
    }

    /**
     * Restart entry that re-runs PelbeTecMessages with the captured values, passing changed with
     * bit 0 set through Q1_2.b. It returns Unit.a so it fits the two-argument lambda given to the
     * scope.
     */
    private static final Unit recomposePelbeTecMessages(MessageState infoMessage, MessageState infoMessage2, MessageState warningMessage, MessageState warningMessage2, MessageState friendlyMessage, MessageState dangerMessage, MessageState warningCriticalMessage, MessageState dangerMessage2, MessageState actionMessage, int changed, int defaults, Composer composer, int force) {
        PelbeTecMessages(infoMessage, infoMessage2, warningMessage, warningMessage2, friendlyMessage, dangerMessage, warningCriticalMessage, dangerMessage2, actionMessage, composer, Q1_2.b(changed | 1), defaults);
        return Unit.a;
    }
}
