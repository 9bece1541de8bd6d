/*
 * Shows a paged onboarding flow in Compose, where each page plays a video or shows an image,
 * always with a title. OnboardingScreen owns one pager state that the pages, the Continue button
 * and the dot indicator all read. Each pager page reads that state to know whether it is current,
 * so only the visible video plays. The button either advances the pager one page or, on the last
 * page, calls onOnboardingDone. A snapshot flow watches the current page and starts the in-app
 * review flow whenever page index 1 becomes current.
 */
package com.garlero.rolly.onboarding

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.ixnerex.commonandroid.ui.UnscaledFontContainer
import com.ixnerex.commonandroid.ui.components.VideoPlayer
import com.ixnerex.commonandroid.ui.components.conditional
import com.ixnerex.commonandroid.ui.launchReviewFlow
import com.ixnerex.commonandroid.ui.rememberReviewState
import com.ixnerex.commonandroid.utils.localActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

const val TUTORIAL_SHOWN_KEY = "TUTORIAL_SHOWN_KEY"

@OptIn(ExperimentalFoundationApi::class, ExperimentalPagerApi::class)
@Composable
fun OnboardingScreen(
    onboardingPages: List<OnboardingPageData> = emptyList(),
    onOnboardingDone: () -> Unit = {},
    videoBackgroundColor: Color,
    inactivePagerIndicatorColor: Color,
    showShadow: Boolean = false,
    mainButtonGradientModifier: Modifier? = null,
    resizeMod: Int = 4
) {
    // The page count is given as a lambda over onboardingPages.size, so the pager asks the list
    // for its size instead of holding a fixed count.
    val pagerState = rememberPagerState(pageCount = { onboardingPages.size })

    val activity = localActivity.current
    val reviewInfoState = rememberReviewState()
    val coroutineScope = rememberCoroutineScope()

    UnscaledFontContainer {
        Box(
            modifier = Modifier
                .background(videoBackgroundColor)
                .fillMaxWidth()
                .navigationBarsPadding()
        ) {
            // Ask for a review once the user reaches the second page
            LaunchedEffect(key1 = Unit) {
                // snapshotFlow emits only when currentPage changes, so staying on page 1 triggers
                // one review request. Leaving and coming back (1 to 2 to 1) triggers another.
                // Keying the effect on Unit means recomposition never restarts the collector.
                snapshotFlow { pagerState.currentPage }
                    .onEach {
                        // The review state's value is read at emission time, so each request uses
                        // whatever review info has loaded by then.
                        if (it == 1) reviewInfoState.value.launchReviewFlow(
                            activity = activity
                        )
                    }.collect()
            }

            // Each page leaves 110 dp free at the bottom, so the button and indicator column
            // overlays empty space instead of the title.
            HorizontalPager(state = pagerState) { page ->
                val modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 110.dp)

                // Derived so that each page sees a Boolean that flips only when it gains or loses
                // the current position. With three pages on page 1, only page 1 sees true. Passing
                // the State object lets VideoPlayer read it itself.
                val isPlaying = remember {
                    derivedStateOf {
                        pagerState.currentPage == page
                    }
                }
                val data = remember {
                    derivedStateOf {
                        onboardingPages[page]
                    }
                }

                // Picks the page layout from the data's subtype: videos also get the shadow,
                // resize and play-state settings, while images get only the modifier and data.
                when (val data = data.value) {
                    is OnboardingPageData.VideoOnboardingPageData -> {
                        VideoOnboardingPage(
                            modifier = modifier,
                            page = data,
                            showShadow = showShadow,
                            isPlaying = isPlaying,
                            resizeMod = resizeMod
                        )
                    }

                    is OnboardingPageData.ImageOnboardingPageData -> {
                        ImageOnboardingPage(
                            modifier = modifier,
                            page = data
                        )
                    }
                }
            }

            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // When a gradient modifier is supplied, it is appended through conditional and the
                // container colour becomes transparent so the gradient shows through. Without one,
                // the default button colours apply.
                Button(
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .height(height = 54.dp)
                        .conditional(mainButtonGradientModifier != null) {
                            // Inside the conditional block, this is the modifier built so far. The
                            // gradient is chained onto it with then, and the receiver is returned
                            // unchanged if the value is null.
                            mainButtonGradientModifier?.let { then(it) } ?: this
                        },
                    colors = if (mainButtonGradientModifier != null) {
                        ButtonDefaults.buttonColors(
                            containerColor = Color.Transparent
                        )
                    } else {
                        ButtonDefaults.buttonColors()
                    },
                    onClick = {
                        if (pagerState.isScrollInProgress) {
                            // Taps during a page animation are dropped. currentPage can change
                            // midway through a scroll, so a second tap would compute its target
                            // from a moving page and could skip a page or finish early.
                            return@Button
                        }
                        if (pagerState.currentPage == onboardingPages.size - 1) {
                            onOnboardingDone()
                        } else {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        }
                    },
                    shape = RoundedCornerShape(40.dp)
                ) {
                    Text(
                        "Continue",
                        fontWeight = FontWeight.Medium,
                        fontSize = 16.sp
                    )
                }
                // The indicator is driven by the same pager state, so its active dot follows
                // swipes as well as button-driven scrolls.
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    pageCount = onboardingPages.size,
                    activeColor = MaterialTheme.colorScheme.primary,
                    inactiveColor = inactivePagerIndicatorColor,
                    spacing = 6.dp,
                    modifier = Modifier.padding(16.dp),
                )
            }
        }
    }
}

/**
 * Stacks a video area that takes all the height left over after the title, with the title centred
 * below it. It can fade the bottom of the video into the theme background.
 */
@Composable
private fun VideoOnboardingPage(
    modifier: Modifier = Modifier,
    page: OnboardingPageData.VideoOnboardingPageData,
    showShadow: Boolean = false,
    isPlaying: State<Boolean> = mutableStateOf(true),
    resizeMod: Int = 4
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            VideoPlayer(
                modifier = Modifier.fillMaxSize(),
                videoResId = page.videoFile,
                isPlaying = isPlaying,
                resizeMod = resizeMod
            )
            // The 110 dp gradient runs from transparent to the theme background at the bottom of
            // the video box, matching the 110 dp the pager leaves for the controls.
            if (showShadow) {
                Spacer(
                    modifier = Modifier
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    MaterialTheme.colorScheme.background
                                )
                            )
                        )
                        .fillMaxWidth()
                        .height(110.dp)
                        .align(Alignment.BottomCenter)
                )
            }
        }
        Text(
            stringResource(page.titleId),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge.copy(
                fontSize = 24.sp,
                lineHeight = 28.sp
            ),
        )
    }
}

/**
 * Centres the title and a full-width image in the page. The image has no content description, so
 * accessibility services treat it as decorative.
 */
@Composable
private fun ImageOnboardingPage(
    modifier: Modifier = Modifier,
    page: OnboardingPageData.ImageOnboardingPageData
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Three spacers of equal weight split the leftover height evenly: above the title, between
        // the title and the image, and below the image.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            stringResource(page.titleId),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge.copy(
                fontSize = 24.sp,
                lineHeight = 28.sp
            ),
        )
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(page.imageFile),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}
