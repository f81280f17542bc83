package logging

/** Customer-support logging handle that the home view model is built with; the home calls none of its members. */
class SupportLogger
