/*
 * Exposes TextTranslator by resolving a TextTranslatorImpl and passing it to the module's
 * provideTextTranslator. Consumers depend on the interface, while the concrete implementation is
 * built through its own provider.
 */
package com.garlero.rolly.chat.oldchat.di;

import com.garlero.openai.text.TextTranslator;
import com.garlero.openai.text.TextTranslatorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatModule_ProvideTextTranslatorFactory implements Factory<TextTranslator> {
  private final ChatModule module;

  // The provider is typed to the concrete implementation; the interface type appears only in what
  // get() returns.
  private final Provider<TextTranslatorImpl> textTranslatorImplProvider;

  private ChatModule_ProvideTextTranslatorFactory(ChatModule module,
      Provider<TextTranslatorImpl> textTranslatorImplProvider) {
    this.module = module;
    this.textTranslatorImplProvider = textTranslatorImplProvider;
  }

  @Override
  public TextTranslator get() {
    return provideTextTranslator(module, textTranslatorImplProvider.get());
  }

  public static ChatModule_ProvideTextTranslatorFactory create(ChatModule module,
      Provider<TextTranslatorImpl> textTranslatorImplProvider) {
    return new ChatModule_ProvideTextTranslatorFactory(module, textTranslatorImplProvider);
  }

  public static TextTranslator provideTextTranslator(ChatModule instance,
      TextTranslatorImpl textTranslatorImpl) {
    // Whatever the module returns is checked for null. A null result throws, so a TextTranslator
    // consumer never receives null from this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideTextTranslator(textTranslatorImpl));
  }
}
