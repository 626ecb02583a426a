package vellevo

/** The search parameters of a trip search; callers name them `WalkRequest`. */
typealias WalkRequest = SearchParametersOtp2
