package dependencies

/** The ticket screens' dependencies that the ticket processing screen is injected with. */
class TicketDependencies
