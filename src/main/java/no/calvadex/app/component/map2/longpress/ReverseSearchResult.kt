package no.calvadex.app.component.map2.longpress

/** A reverse-searched place; callers name it `ReverseSearchResult`. */
typealias ReverseSearchResult = ReverseSearch

/** The long-press map group; callers in this package name it `MapGroup`. */
typealias MapGroup = LongPressMapGroup
