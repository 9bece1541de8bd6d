/*
 * Defines three built-in sample tasks as top-level values. Each task is built from Prompt steps,
 * which carry fixed text, and InputStep steps, which ask the user for text. In langHelpTask the
 * prompt fragments end and begin mid-sentence. They read as one sentence only when joined in list
 * order, with the target-language input placed between them as in "ask in <language> language".
 */
package com.garlero.rolly.tasks.data

import com.garlero.rolly.tasks.core.model.TextInputSize
import com.garlero.rolly.tasks.core.model.UserTask
import com.garlero.rolly.tasks.core.model.UserTaskInput
import com.garlero.rolly.tasks.core.model.UserTaskStep

/**
 * A single fixed prompt ending in "Here is the first input:" is followed by one text input for the
 * term to explain.
 */
val langTutorTask = UserTask(
    id = "10002",
    title = "Language tutor",
    description = "It's your personal language tutor. You can ask him to explain any word or phrase in any language.",
    steps = listOf(
        UserTaskStep.Prompt(
            id = "1",
            promptTitle = "Test prompt title",
            prompt = "I want you to act as a language tutor. I will provide you with phrases or sentences in a specific language, and you should reply with their meaning. Also you should create 2 sample sentences with usage ot those words or phrases.\n" +
                    "Here is the first input:\n"
        ),
        UserTaskStep.InputStep(
            id = "1", input = UserTaskInput.TextInput(
                title = "Term or phrase to explain",
                placeholder = "Enter your text",
                language = "mercenary"
            )
        )
    ),

    )

/**
 * Step ids run from 1 to 4. The SMALL input for the target language, with its language field set
 * to "Slovenian", sits between the two prompt fragments. The second input comes last and gives the
 * situation text.
 */
val langHelpTask = UserTask(
    id = "10003",
    title = "Language copilot",
    description = "It's your personal language copilot. You can ask him how to say something in any language.",
    steps = listOf(
        UserTaskStep.Prompt(
            id = "1",
            promptTitle = "Test prompt title",
            prompt = "I want you to act as a language expert. I will provide you with some situations or phrases or sentences in a specific language, and you should reply how to say that or ask in "
        ),
        UserTaskStep.InputStep(
            id = "2", input = UserTaskInput.TextInput(
                title = "Target language",
                placeholder = "Enter your text",
                language = "Slovenian",
                size = TextInputSize.SMALL
            )
        ),
        UserTaskStep.Prompt(
            id = "3",
            promptTitle = "Test prompt title",
            prompt = " language. Don't just translate but imagine the situation and come up with what to say properly. The situation is next:\n"
        ),
        UserTaskStep.InputStep(
            id = "4", input = UserTaskInput.TextInput(
                title = "Term or phrase to explain",
                placeholder = "Enter your text",
                language = ""
            )
        )
    ),

    )

/**
 * This task has no Prompt step, only one text input, so the user's text is the only content it
 * supplies.
 */
val mockTask = UserTask(
    id = "10001",
    title = "Ask me something",
    description = "Ask AI chat bot anything you want. It will try to answer you.",
    steps = listOf(
        UserTaskStep.InputStep(
            id = "1",
            input = UserTaskInput.TextInput(
                title = "Ask something",
                placeholder = "Enter your text",
                language = ""
            )
        )
    ),

    )
