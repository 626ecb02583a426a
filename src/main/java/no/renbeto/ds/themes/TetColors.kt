/*
 * Gathers a semantic palette and a Material 3 colour scheme, along with the widget and exception
 * palettes, into one object and re-exposes their colours as role-named groups. Each nested class
 * takes the semantic scheme, and the Material scheme where it needs one, and copies single colours
 * into read-only properties when it is built, so a group never changes afterwards. Properties with
 * a plain initialiser build their group once, together with the TetColors instance. Properties
 * declared with get() build a new group object on every read. Some properties are aliases that
 * return another property's group, and a few reuse a group class with one colour replaced.
 */
package no.renbeto.ds.themes

import androidx.compose.material3.ColorScheme as MaterialColorScheme
import androidx.compose.ui.graphics.Color
import color.SemanticColors
import widget.ColorScheme as WidgetColorScheme

/**
 * A collection of color palette definitions for different platforms.
 *
 * @param semantic The semantic color palette.
 * @param materialColors The color palette used for the Material 3 components.
 * @param colorProvider The color palette used by the color provider.
 * @param exceptionColor The color palette used for exception states.
 */
class TetColors(
    val semantic: SemanticColors.ColorScheme,
    val materialColors: MaterialColorScheme,
    val colorProvider: WidgetColorScheme,
    val exceptionColor: BuildableColorScheme,
) {
    // The colour groups that other versions of the theme read, each named by role and taken from the
    // semantic and Material colours above.
    private val s = semantic
    private val m = materialColors
    /**
     * Returns the same Material scheme object that was passed in as materialColors.
     */
    val colorScheme get() = m
    val secondary get() = s.secondary
    val cardBackground get() = s.surface
    val titleText get() = s.text
    val onSecondary get() = s.onSecondary
    /**
     * Built once at construction, so every later read returns this same Palette instance.
     */
    val palette = Palette(s, m)
    val surface = Surface(s, m)
    val text = Text(s, m)
    /**
     * An alias that returns the very same Text instance as text, not a copy.
     */
    val textColors get() = text
    val base = Base(s, m)
    val background = Background(s, m)
    val content = Content(s)
    /**
     * Each read allocates a new Critical, and Critical does not override equals, so
     * colors.critical == colors.critical is false. Compare its colours instead.
     */
    val critical get() = Critical(m)
    val accent get() = Accent(s)
    val button = Button(s)
    val buttons = Buttons(s)
    val actionButton get() = button
    val icon = Icon(s)
    /**
     * Reuses the Icon group with background set to s.surface instead of the default
     * s.backgroundSecondary; all other icon colours match icon.
     */
    val card get() = Icon(s, background = s.surface)
    val chip get() = Chip(s)
    val iconCircle = IconCircle(s, m)
    val indicatorColors = Indicator(s, m)
    val tab = Tab(s)
    val navigation = Navigation(s)
    val dialog = Dialog(s)
    /**
     * Copying the Button data class runs its constructor again, so the body property background
     * follows the new container. Here container, background, onContainer and content all become
     * surface or text colours.
     */
    val menu get() = button.copy(container = s.surface, onContainer = s.text, content = s.text)
    val skeleton = Skeleton(s)
    val stroke = Stroke(s, m)
    val border get() = stroke
    val services = Status(s, m)
    val status get() = services
    val neutrals get() = Neutrals(s)
    /**
     * Copies Content with primary changed from s.text to s.primary. Its body colours are
     * recomputed from the same s, so they match content.
     */
    val brand get() = content.copy(primary = s.primary)
    val badge get() = Badge(s)
    val access get() = Access(s)
    val light get() = Light(s)

    /**
     * A flat set in which many names share one source. For example, content, foreground, text and
     * textPrimary all resolve to s.text.
     */
    class Palette(s: SemanticColors.ColorScheme, m: MaterialColorScheme) {
        val background = s.background; val content = s.text; val foreground = s.text; val accent = s.accent
        val text = s.text; val textPrimary = s.text; val textDefault = s.textDefault; val textSecondary = s.textSecondary
        val secondaryText = s.textSecondary; val textDisabled = s.disabledContent; val placeholder = s.textPlaceholder
        val primary = s.primary; val secondary = s.secondary; val tertiary = m.tertiary; val surface = s.surface
        val surfacePrimary = s.surface; val outline = m.outline; val border = m.outline; val divider = m.outlineVariant
        val neutral = s.subtleContent; val neutral300 = m.outlineVariant; val neutral800 = s.onSurface; val muted = s.subtleContent
        val error = m.error; val danger = m.error; val dangerCritical = m.onError; val criticalContent = m.error
        // Fixed literals that follow neither passed-in scheme.
        val warning = Color(0xFFF2B705); val warningCritical = m.error; val success = Color(0xFF2E7D32)
        val info = s.accent; val infoCritical = s.textOnAccent; val cell = s.surface; val sheetHandle = s.subtleContent
        // Copy replaces the alpha of highlight with 0.12f and keeps its RGB.
        val selectedBorder = s.accent; val selectedBackground = s.highlight.copy(alpha = 0.12f); val focus = s.accent
        val icon = s.iconPrimary; val iconBackground = s.backgroundSecondary; val buttonPrimary = s.primary
        val checkboxChecked = s.accent; val checkboxUnchecked = s.subtleContent; val onBadge = s.textOnAccent
        val alertBackground = m.errorContainer; val alertBorder = m.error; val noticeBorder = m.outline
        val noticeHighlight = s.highlight; val transportPrimary = s.primary; val transportSecondary = s.secondary
        val transportWalk = s.subtleContent; val tagBackground = s.accent; val onAccent = s.textOnAccent
        // Reads this class's own success declared above. Kotlin rejects reading it before its
        // declaration, so this line must stay below it.
        val widgetBackground = s.surface; val realtime = success
        val line = s.subtleContent
        // situationNormal likewise reads warning from earlier in this class and must stay below
        // it.
        val situationVerySevere = m.error; val situationNormal = warning; val situationInfo = s.accent
        val indicatorActive = s.accent; val indicatorInactive = s.subtleContent
        // Fixed literal hues, independent of both schemes.
        val lightBlue = Color(0xFF0B91EF); val green = Color(0xFF76A300); val purple = Color(0xFF682C88); val orange = Color(0xFFEC700C); val red = Color(0xFFE60000); val blue = Color(0xFF245EE3); val gray = Color(0xFF757575)
    }

    class Surface(s: SemanticColors.ColorScheme, m: MaterialColorScheme) {
        /**
         * background, primary, value and color below all resolve to s.surface.
         */
        val background = s.surface; val defaultLevel0 = s.surfaceDefault; val primary = s.surface; val secondary = s.backgroundSecondary
        val raised = m.surfaceContainerHigh; val backgroundContainer = m.surfaceContainer; val placeholder = s.disabledBackground
        val link = s.accent; val content = s.onSurface; val bodyText = s.text; val border = m.outline; val puck = s.accent
        val value = s.surface; val text = s.text; val textAccent = s.accent; val icon = s.iconPrimary; val iconAccent = s.accent
        val color = s.surface; val iconBackground = s.backgroundSecondary
    }

    class Text(s: SemanticColors.ColorScheme, m: MaterialColorScheme) {
        val primary = s.text; val secondary = s.textSecondary; val subtle = s.subtleContent; val body = s.textDefault
        val titleAlternate = s.accent; val link = s.accent; val error = m.error; val onDark = s.textOnAccent; val onLight = s.text
        val peekContentTextColor = s.text
    }

    class Base(s: SemanticColors.ColorScheme, m: MaterialColorScheme) {
        val background = s.background; val text = s.text; val content = s.text; val onSurface = s.onSurface; val surface = s.surface
        /**
         * Uses Material's inverse surface together with its matching on-colour, so the two form a
         * contrasting pair.
         */
        val accessibilityBackground = m.inverseSurface; val accessibilityForeground = m.inverseOnSurface
        val textDefault = s.textDefault; val textSubtle = s.subtleContent; val textEmphasis = s.text
    }

    class Background(s: SemanticColors.ColorScheme, m: MaterialColorScheme) {
        val primary = s.background; val secondary = s.backgroundSecondary; val base = s.backgroundDefault; val surface = s.surface
        val listItem = s.surface; val fillPrimary = s.primary; val red = m.onError; val ocean = s.accent
        val selectedTab = s.accent; val unselectedTab = s.background; val capacityIndicator = s.backgroundSecondary
        val navigationBar = s.surface; val fab = s.surface
        /**
         * Copy sets alpha to exactly 0.32f rather than scaling it. A scrim with alpha 1.0 or 0.5
         * both become 0.32.
         */
        val overlay = m.scrim.copy(alpha = 0.32f)
        val screen = s.background
    }

    /**
     * Equality, hashCode and copy cover only s and primary. The body colours are derived from s,
     * so two instances with equal s and primary also have equal body colours.
     */
    data class Content(private val s: SemanticColors.ColorScheme, val primary: Color = s.text) {
        val secondary = s.textSecondary; val background = s.backgroundSecondary; val indicator = s.accent; val accent = s.accent
    }

    /**
     * background is taken from container when the object is constructed. Because copy calls the
     * constructor, a copy with a new container also gets a matching background.
     */
    data class Button(private val s: SemanticColors.ColorScheme, val container: Color = s.primary, val onContainer: Color = s.textOnAccent, val content: Color = s.textOnAccent) {
        val background = container
    }

    class Critical(m: MaterialColorScheme) { val content = m.onError }

    class Accent(s: SemanticColors.ColorScheme) {
        val progressIndicator = s.accent; val warm = s.highlight; val mild = s.surfaceAccent; val cold = s.accent
        val sun = s.highlight; val neutral = s.iconSecondary
    }

    class Buttons(s: SemanticColors.ColorScheme) { val primaryBackground = s.primary; val primaryForeground = s.textOnAccent }

    /**
     * background defaults to s.backgroundSecondary. card passes s.surface instead.
     */
    class Icon(s: SemanticColors.ColorScheme, val background: Color = s.backgroundSecondary) {
        val primary = s.iconPrimary; val icon = s.iconPrimary; val active = s.accent; val inactive = s.iconSecondary; val accent = s.accent
    }

    class Chip(s: SemanticColors.ColorScheme) { val icon = s.iconPrimary; val onIcon = s.background }

    class IconCircle(s: SemanticColors.ColorScheme, m: MaterialColorScheme) {
        val background = s.backgroundSecondary; val icon = s.iconPrimary; val errorBackground = m.errorContainer; val errorIcon = m.error
    }

    class Indicator(s: SemanticColors.ColorScheme, m: MaterialColorScheme) {
        val track = s.disabledBackground; val background = s.backgroundSecondary; val barHigh = s.accent
        val barHighInverted = s.textOnAccent; val barLow = m.error
    }

    class Tab(s: SemanticColors.ColorScheme) {
        val background = s.background; val selectedBackground = s.accent; val textSelected = s.textOnAccent; val textUnselected = s.text
    }

    /**
     * The indicator uses the same highlight at alpha 0.12f as Palette.selectedBackground.
     */
    class Navigation(s: SemanticColors.ColorScheme) { val selected = s.accent; val unselected = s.iconSecondary; val indicator = s.highlight.copy(alpha = 0.12f) }

    class Dialog(s: SemanticColors.ColorScheme) {
        val background = s.surface; val container = s.surface; val containerColor = s.surface; val text = s.text; val buttonTextColor = s.accent
    }

    class Skeleton(s: SemanticColors.ColorScheme) { val base = s.disabledBackground; val highlight = s.background }

    /**
     * divider uses the lighter outlineVariant and border uses the full outline.
     */
    class Stroke(s: SemanticColors.ColorScheme, m: MaterialColorScheme) { val divider = m.outlineVariant; val border = m.outline; val subtle = s.disabledBackground; val cameraFrame = s.accent }

    class Status(s: SemanticColors.ColorScheme, m: MaterialColorScheme) {
        /**
         * These repeat the literal values of Palette.success and Palette.warning rather than
         * reading them, so changing one set leaves the other as it was.
         */
        val success = Color(0xFF2E7D32); val warning = Color(0xFFF2B705); val error = m.error; val neutral = s.subtleContent; val onStatus = s.textOnAccent
        val walk = s.subtleContent; val onDemand = s.secondary
    }

    class Neutrals(s: SemanticColors.ColorScheme) { val background = s.backgroundSecondary; val textSecondary = s.textSecondary }

    class Badge(s: SemanticColors.ColorScheme) { val overflowBackground = s.subtleContent; val background = s.surface; val text = s.text }

    class Access(s: SemanticColors.ColorScheme) { val refill = s.accent }

    class Light(s: SemanticColors.ColorScheme) { val brandPrimary = s.primary; val onNeutralPrimary = s.textOnAccent }
}
