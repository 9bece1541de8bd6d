/*
 * Holds the chat screen's fixed composable lambdas as static instances that are created once: two
 * empty column-scoped slots, a delete-bin icon, and two sample-data hosts that feed hard-coded
 * messages into ChatScreenPrivate and ChatScreenSimpleResponsePrivate. Each lambda is wrapped by
 * composableLambdaInstance under a fixed integer key and exposed through a getter on INSTANCE, so
 * callers receive the same object on every call. Every body follows the same pattern: it records
 * source information, checks whether it may skip, and wraps its work in optional trace events, or
 * else skips to the end of its group.
 */
package com.garlero.rolly.chat.ui.screen;

import android.net.Uri;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import com.garlero.resources.R;
import com.garlero.rolly.chat.ui.data.ChatItem;
import com.garlero.rolly.chat.ui.data.ChatMessageData;
import com.garlero.rolly.chat.ui.data.UiSendingStatus;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;

public final class ComposableSingletons$ChatScreenKt {
  /**
   * Single shared holder; the lambdas themselves live in static fields, so every getter call on
   * this instance returns the same lambda objects.
   */
  public static final ComposableSingletons$ChatScreenKt INSTANCE = new ComposableSingletons$ChatScreenKt();

  /**
   * Column-scoped slot that takes a String and a selected flag. Both lambdas of this shape ignore
   * their arguments and compose nothing, running only the optional trace calls. The fixed key
   * passed to composableLambdaInstance identifies this lambda's group across recompositions.
   */
  private static Function5<ColumnScope, String, Boolean, Composer, Integer, Unit> lambda$_325204062 = (Function5) ComposableLambdaKt.composableLambdaInstance(-325204062, false, new Function5<ColumnScope, String, Boolean, Composer, Integer, Unit>() {
    public final void invoke(ColumnScope $this$null, String it, boolean selected, Composer $composer, int $changed) {
      Intrinsics.checkNotNullParameter($this$null, "<this>");
      Intrinsics.checkNotNullParameter(it, "$unused$var$");
      ComposerKt.sourceInformation($composer, "C:ChatScreen.kt#4qmbif");
      // Runs the body unless the change bits show nothing changed and the composer permits
      // skipping; otherwise skipToGroupEnd moves past this group's stored content so the slot
      // table stays aligned.
      if ($composer.shouldExecute(($changed & 0x401) != 1024, $changed & 1)) {
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart(-325204062, $changed, -1, "com.garlero.rolly.chat.ui.screen.ComposableSingletons$ChatScreenKt.lambda$-325204062.<anonymous> (ChatScreen.kt:65)");
        }
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd();
        }
      } else {
        $composer.skipToGroupEnd();
      }
    }

    @Override
    public Unit invoke(ColumnScope p1, String p2, Boolean p3, Composer p4, Integer p5) {
      // Boxed entry point required by Function5: it unboxes the Boolean and Integer, delegates to
      // the typed invoke, then returns Unit.
      invoke(p1, p2, p3.booleanValue(), p4, p5.intValue());
      return Unit.INSTANCE;
    }
  });

  /**
   * Same empty slot as the lambda above, registered under its own key and tied to a different
   * source position in ChatScreen.kt.
   */
  private static Function5<ColumnScope, String, Boolean, Composer, Integer, Unit> lambda$_1175006050 = (Function5) ComposableLambdaKt.composableLambdaInstance(-1175006050, false, new Function5<ColumnScope, String, Boolean, Composer, Integer, Unit>() {
    public final void invoke(ColumnScope $this$null, String it, boolean selected, Composer $composer, int $changed) {
      Intrinsics.checkNotNullParameter($this$null, "<this>");
      Intrinsics.checkNotNullParameter(it, "$unused$var$");
      ComposerKt.sourceInformation($composer, "C:ChatScreen.kt#4qmbif");
      if ($composer.shouldExecute(($changed & 0x401) != 1024, $changed & 1)) {
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart(-1175006050, $changed, -1, "com.garlero.rolly.chat.ui.screen.ComposableSingletons$ChatScreenKt.lambda$-1175006050.<anonymous> (ChatScreen.kt:129)");
        }
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd();
        }
      } else {
        $composer.skipToGroupEnd();
      }
    }

    @Override
    public Unit invoke(ColumnScope p1, String p2, Boolean p3, Composer p4, Integer p5) {
      invoke(p1, p2, p3.booleanValue(), p4, p5.intValue());
      return Unit.INSTANCE;
    }
  });

  /**
   * Icon content: loads the ic_bin drawable as a Painter and shows it with the content description
   * "delete Btn", which is the text accessibility services announce.
   */
  private static Function2<Composer, Integer, Unit> lambda$1983883469 = (Function2) ComposableLambdaKt.composableLambdaInstance(1983883469, false, new Function2<Composer, Integer, Unit>() {
    public final void invoke(Composer $composer, int $changed) {
      ComposerKt.sourceInformation($composer, "C177@6824L39,177@6809L90:ChatScreen.kt#4qmbif");
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart(1983883469, $changed, -1, "com.garlero.rolly.chat.ui.screen.ComposableSingletons$ChatScreenKt.lambda$1983883469.<anonymous> (ChatScreen.kt:177)");
        }
        // painterResource has to be called during composition, so the painter is resolved here on
        // each run rather than stored in a field.
        Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_bin, $composer, 0);
        IconKt.Icon_ww6aTOc_3(painter, "delete Btn", null, 0L, $composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd();
        }
      } else {
        $composer.skipToGroupEnd();
      }
    }

    @Override
    public Unit invoke(Composer p1, Integer p2) {
      invoke(p1, p2.intValue());
      return Unit.INSTANCE;
    }
  });

  /**
   * Sample-data host for ChatScreenPrivate: three fixed messages, four suggestion strings and a
   * no-op send callback.
   */
  private static Function2<Composer, Integer, Unit> lambda$1230451728 = (Function2) ComposableLambdaKt.composableLambdaInstance(1230451728, false, new Function2<Composer, Integer, Unit>() {
    public final void invoke(Composer $composer, int $changed) {
      ComposerKt.sourceInformation($composer, "C238@9056L1149,270@10335L11,237@9011L1346:ChatScreen.kt#4qmbif");
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart(1230451728, $changed, -1, "com.garlero.rolly.chat.ui.screen.ComposableSingletons$ChatScreenKt.lambda$1230451728.<anonymous> (ChatScreen.kt:237)");
        }
        // Remember pattern: the code reads the slot and builds the value only when the slot holds
        // Composer.Companion.getEmpty(), then stores it. The message state therefore survives
        // recomposition and is built only once while this group stays in the composition.
        ComposerKt.sourceInformationMarkerStart($composer, 1348107117, "CC(remember):ChatScreen.kt#9igjgp");
        Object rememberedMessages = $composer.rememberedValue();
        if (rememberedMessages == Composer.Companion.getEmpty()) {
          // The list starts with message id "2" in SENDING status, followed by two id "1" entries
          // in SEND status; the middle entry passes false where the other two pass true.
          rememberedMessages = SnapshotStateKt.mutableStateOf$default(CollectionsKt.listOf(new ChatMessageData[]{new ChatMessageData("2", "Hello 2", "12:00", true, UiSendingStatus.SENDING, false, "1", null, null, 0L, 928, null), new ChatMessageData("1", "Response 1", "12:00", false, UiSendingStatus.SEND, false, "1", null, null, 0L, 928, null), new ChatMessageData("1", "Hello 1", "12:00", true, UiSendingStatus.SEND, false, "1", null, null, 0L, 928, null)}), null, 2, null);
          $composer.updateRememberedValue(rememberedMessages);
        }
        MutableState messages = (MutableState) rememberedMessages;
        ComposerKt.sourceInformationMarkerEnd($composer);
        // This list is not remembered, so it is rebuilt on every run of this body, unlike messages
        // and onSend.
        List suggestions = CollectionsKt.listOf(new String[]{"Suggested 1", "Suggested 2", "Suggested 3", "Suggested 4"});
        ComposerKt.sourceInformationMarkerStart($composer, 1348146907, "CC(remember):ChatScreen.kt#9igjgp");
        Object rememberedOnSend = $composer.rememberedValue();
        if (rememberedOnSend == Composer.Companion.getEmpty()) {
          // Send callback that ignores its input
          rememberedOnSend = (Function2<String, Uri, Unit>) (msg, uri) -> {
            Intrinsics.checkNotNullParameter(msg, "<unused var>");
            return Unit.INSTANCE;
          };
          $composer.updateRememberedValue(rememberedOnSend);
        }
        // Remembering the callback keeps the same function instance across recompositions, so
        // ChatScreenPrivate receives an unchanged argument each time.
        Function2 onSend = (Function2) rememberedOnSend;
        ComposerKt.sourceInformationMarkerEnd($composer);
        // The MutableState is passed as a read-only State, and nothing in this body writes to it.
        ChatScreenKt.ChatScreenPrivate(null, (State) messages, suggestions, null, onSend, null, null, null, $composer, 25008, 233);
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd();
        }
      } else {
        $composer.skipToGroupEnd();
      }
    }

    @Override
    public Unit invoke(Composer p1, Integer p2) {
      invoke(p1, p2.intValue());
      return Unit.INSTANCE;
    }
  });

  /**
   * Sample-data host for ChatScreenSimpleResponsePrivate. It passes one SEND-status message as a
   * ChatItem; because the message is not remembered, it is rebuilt on each run.
   */
  private static Function2<Composer, Integer, Unit> lambda$_1649014578 = (Function2) ComposableLambdaKt.composableLambdaInstance(-1649014578, false, new Function2<Composer, Integer, Unit>() {
    public final void invoke(Composer $composer, int $changed) {
      ComposerKt.sourceInformation($composer, "C279@10465L276:ChatScreen.kt#4qmbif");
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart(-1649014578, $changed, -1, "com.garlero.rolly.chat.ui.screen.ComposableSingletons$ChatScreenKt.lambda$-1649014578.<anonymous> (ChatScreen.kt:279)");
        }
        ChatScreenKt.ChatScreenSimpleResponsePrivate(null, (ChatItem) new ChatMessageData("1", "Hello 1", "12:00", false, UiSendingStatus.SEND, false, "1", null, null, 0L, 928, null), null, null, $composer, 0, 13);
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd();
        }
      } else {
        $composer.skipToGroupEnd();
      }
    }

    @Override
    public Unit invoke(Composer p1, Integer p2) {
      invoke(p1, p2.intValue());
      return Unit.INSTANCE;
    }
  });

  /**
   * Each getter returns its stored static instance unchanged, so repeated calls yield the
   * identical lambda object.
   */
  public final Function5<ColumnScope, String, Boolean, Composer, Integer, Unit> getLambda$_1175006050$chat_rollyRelease() {
    return lambda$_1175006050;
  }

  public final Function2<Composer, Integer, Unit> getLambda$_1649014578$chat_rollyRelease() {
    return lambda$_1649014578;
  }

  public final Function5<ColumnScope, String, Boolean, Composer, Integer, Unit> getLambda$_325204062$chat_rollyRelease() {
    return lambda$_325204062;
  }

  public final Function2<Composer, Integer, Unit> getLambda$1230451728$chat_rollyRelease() {
    return lambda$1230451728;
  }

  public final Function2<Composer, Integer, Unit> getLambda$1983883469$chat_rollyRelease() {
    return lambda$1983883469;
  }
}
