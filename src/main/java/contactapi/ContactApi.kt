package contactapi

/** The backend's contact service; the app calls none of its endpoints yet. */
interface ContactApi
