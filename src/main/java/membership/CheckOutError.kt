package membership

/** The backend refused the ticket's check-out (it is paid, or a check-out of it is at the gate already). */
object CheckOutError
