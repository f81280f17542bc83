package receipt

/** The backend's receipt service; the app calls none of its endpoints yet. */
interface ReceiptApi
