package sectionscreen

/**
 * Entry point of the app component for the help centre's article-section screen; the component implements it.
 */
interface ListArticleSectionComponent
