package app.theme

/** The bird's poses in the idle scenes and mini-games: its run cycle, the games' poses and its moods. */
enum class CorreState {
    CORRE_1,
    CORRE_2,
    CORRE_3,
    SALTO,
    PELOTA,
    PAJARITO,
    MARIPOSA,
    RUEDA,
    OLFATEA,
    DUERME,
    CELEBRA,
    INVITA_JUGAR,
    SALUDO,
    ESPERA,
    ABRAZO,
    ERROR,
}
