/*
 * Holds a fixed emoji catalog with Spanish search words, plus helpers that build, tint and filter
 * it. The first time the object is used, categories is built by passing each triple-quoted block
 * through parseCategory, which turns every line into an EmojiEntry holding the emoji and its
 * words. Two exclusion paths read the same excludedEmojis set: excludeFromCategories drops exact
 * matches from the catalog, while filterExcluded works on plain string lists and strips skin tone
 * modifiers first. applySkinTone adds a modifier only to bases listed in skinToneBases; normalize
 * and isEmoji work on single strings and share no state.
 */
package app.chat.ui3

import java.text.Normalizer

/**
 * Every val here, including the parsed categories, is built once when the object is first
 * accessed. An exception thrown while parsing a category block therefore surfaces as an object
 * initialization failure on that first access, not when a single category is read.
 */
object EmojiUtils {

    // ── Skin tones ─────────────────────────────────────────────────────────────────

    val skinTones = listOf("", "🏻", "🏼", "🏽", "🏾", "🏿")

    // Emojis with visible human skin (head/hand/face/body) — only these accept a skin tone
    val skinToneBases: Set<String> = setOf(
        // Hands & gestures
        "👍", "👎", "👌", "🤌", "🤏", "✌", "🤞", "🤟", "🤘", "🤙",
        "👈", "👉", "👆", "👇", "☝", "✋", "🤚", "🖐", "🖖",
        "👋", "👏", "🙌", "👐", "🤲", "🙏", "🤝", "✍",
        "✊", "👊", "🤛", "🤜",
        // Body parts
        "💅", "💪", "🦵", "🦶", "👂", "👃",
        // People & roles
        "🙋", "🙇", "🤷", "🤦", "🙆", "🙅",
        "💁", "🧑", "👦", "👧", "👨", "👩",
        "👶", "🧒", "🧓", "👴", "👵",
        "👱", "🧔", "👮", "👷", "💂", "🕵",
        "🤴", "👸", "🤵", "👰", "🤰", "🤱", "👼",
        "🎅", "🤶", "🦸", "🦹", "🧙", "🧚", "🧛", "🧜", "🧝",
        // Activities
        "💆", "💇", "🚶", "🏃", "💃", "🕺", "🧘",
        "🏂", "🏄", "🏊", "🚴", "🏋", "🤸", "🤽", "🤾", "🧗", "⛹",
    )

    /**
     * Index 0 of skinTones is the empty no-tone entry, so callers pass 0 for the default look and
     * 1 to 5 for the five modifiers, in list order.
     */
    fun applySkinTone(tone: Int, base: String): String {
        // Both conditions must hold: the range 1..<size is 1..5, and the base must exactly equal
        // an entry of skinToneBases. For example, tone 3 with "👍" gives "👍" plus skinTones[3], the
        // 🏽 modifier. Tone 3 with "😀" gives "😀" unchanged because that face is not in the set, and
        // tone 6 or -1 gives the base unchanged because it falls outside the range.
        if (tone in 1..<skinTones.size && base in skinToneBases) return base + skinTones[tone]
        // This fallback covers tone 0, out-of-range tones and bases that take no tone. The call
        // never throws and never returns an empty string for a non-empty base.
        return base
    }

    // ── Excluded / inappropriate emojis ───────────────────────────────────────────

    val excludedEmojis = setOf(
        // Angry / evil faces
        "🤬", "😈", "👿", "💀", "👹", "👺", "💩", "🖕",
        // Spooky faces
        "🧛", "🧟",
        // Romantic physical contact
        "💋", "💏",
        // Alcohol
        "🍺", "🍻", "🥂", "🍷", "🍹", "🍸", "🥃", "🍾",
        // Weapons, gambling & dangerous
        "🧨", "🎰", "🃏", "🏹", "🥊", "🤼", "🔪", "💣",
        // Drugs / danger
        "🚬", "💊", "🏴\u200D☠️", "🤮", "🤑",
    )

    // ── Data class ────────────────────────────────────────────────────────────────

    data class EmojiEntry(val emoji: String, val name: String)

    /**
     * A named group in the catalog. parseCategory fills label and icon from its first two
     * arguments unchanged, for example "caras" and "😀", and builds emojis from the raw block in
     * line order. excludeFromCategories makes a copy that replaces only emojis, so label and icon
     * carry over to the filtered version.
     */
    data class EmojiCategory(
        val label: String,
        val icon: String,
        val emojis: List<EmojiEntry>,
    )

    // ── Parsing helper ────────────────────────────────────────────────────────────
    //
    //  Splits each line at its first space into the emoji and its keywords.
    //  "😀 sonrisa feliz alegre" → EmojiEntry("😀", "sonrisa feliz alegre")

    // Accepts short strings (at most 16 UTF-8 bytes) made only of emoji-range code points.
    fun isEmoji(emoji: String): Boolean {
        if (emoji.isEmpty() || emoji.toByteArray(Charsets.UTF_8).size > 16) return false
        // allMatch returns false on the first code point outside every listed range. The empty
        // case never reaches this point because the check above returns first. The first branch
        // accepts every code point below 0x2500, which includes ASCII letters and digits, so "ok"
        // returns true. The skin tone and regional indicator ranges lie inside 0x1F000..0x1FAFF,
        // so those code points are accepted by that branch already.
        return emoji.codePoints().allMatch { cp ->
            (cp < 0x2500) ||                       // ASCII, Latin, arrows, technical symbols…
            (cp in 0x2500..0x27BF) ||              // Geometric shapes, misc symbols, dingbats
            (cp in 0x2B00..0x2BFF) ||              // Misc symbols and arrows (stars, arrows)
            (cp in 0x1F000..0x1FAFF) ||            // Emoticons, symbols, supplemental
            (cp in 0xFE00..0xFEFF) ||              // Variation selectors / format chars
            (cp in 0x1F1E0..0x1F1FF) ||            // Regional indicators (flags)
            (cp in 0x1F3FB..0x1F3FF) ||            // Skin tone modifiers
            (cp == 0x200D)                          // Zero-width joiner (used in ZWJ seqs)
        }
    }

    /**
     * The raw blocks are triple-quoted literals indented inside the source, with no trimIndent
     * call. Three steps clean them up. Trimming the whole string removes the leading newline and
     * the trailing indentation before the closing quotes. Trimming each line removes its own
     * indentation. The empty-line filter drops blank lines, so a blank row inside a block produces
     * no entry. Entry order follows line order, and a duplicate emoji line yields a second entry.
     */
    fun parseCategory(label: String, icon: String, raw: String) = EmojiCategory(
        label = label,
        icon  = icon,
        emojis = raw.trim()
            .lines()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .map { line ->
                val sep   = line.indexOf(' ')
                val emoji = line.substring(0, sep)
                // Everything after the first space is kept as written, including internal spaces
                // and accented letters. For example, "✊ puño levantado fuerza" stores "puño
                // levantado fuerza", which normalize would turn into "puno levantado fuerza".
                // Names are not lowercased or normalized at parse time.
                val name  = line.substring(sep + 1)
                // The entry is built without calling isEmoji or checking excludedEmojis. Excluded
                // emojis such as 🤬 therefore stay in categories, and only excludeFromCategories
                // removes them.
                EmojiEntry(emoji, name)
            },
    )

    // ── Categories ────────────────────────────────────────────────────────────────

    val categories: List<EmojiCategory> = listOf(

        parseCategory("caras", "😀", """
            😀 sonrisa feliz alegre
            😃 sonrisa grande contento
            😄 risa alegria
            😁 dientes sonrisa
            😆 carcajada reir
            😅 sudor alivio nervioso
            😂 llorar de risa gracioso
            🤣 reir en el suelo carcajada
            🙂 sonrisa leve
            🙃 al reves ironia
            😉 guino
            😊 sonrojado timido
            😇 angel inocente
            🥰 enamorado amor corazones
            😍 ojos de corazon encantado
            🤩 asombrado estrellas
            😘 beso
            😗 beso labios
            😚 beso ojos cerrados
            😋 rico delicioso
            😛 lengua
            😜 lengua guino broma
            🤪 loco
            😝 lengua ojos cerrados
            🤑 dinero
            🤗 abrazo
            🤭 secreto risa mano
            🤫 silencio shh
            🤔 pensando duda
            🤐 boca cerrada
            🤨 ceja escepticismo
            😐 neutral
            😑 sin expresion
            😶 sin boca
            😏 picaro
            😒 aburrido molesto
            🙄 ojos en blanco
            😬 mueca
            😮‍💨 suspiro alivio
            😌 aliviado tranquilo
            😔 triste pensativo
            😪 sueno
            😴 dormido
            😷 mascarilla enfermo
            🤒 fiebre
            🤕 herido venda
            🤢 nauseas asco
            🤮 vomito
            🥵 calor
            🥶 frio
            🥴 mareado
            😵 aturdido
            🤯 cabeza explota sorpresa
            🤠 vaquero
            🥳 fiesta celebracion
            😎 gafas de sol genial
            🤓 nerd estudioso
            🧐 monoculo
            😕 confundido
            😟 preocupado
            🙁 triste
            😮 sorprendido boca abierta
            😯 asombrado
            😲 impactado
            😳 sonrojo verguenza
            🥺 suplica ojitos
            😦 angustia
            😧 angustiado
            😨 miedo
            😰 ansiedad sudor
            😥 triste alivio
            😢 llorar lagrima
            😭 llanto fuerte
            😱 grito terror
            😖 frustrado
            😣 perseverancia
            😞 decepcionado
            😓 sudor frio
            😩 cansado agotado
            😫 harto
            🥱 bostezo
            😤 resoplido enojo
            😡 enojado furia
            😠 enfadado
            🤬 insultos
            😈 diablillo
            💀 calavera
            💩 caca
            🤡 payaso
            👻 fantasma
            👽 alienigena
            🤖 robot
            🤥 mentira pinocho
            😺 gato sonrisa
            😸 gato risa
            😹 gato llorar de risa
            😼 gato picaro
            🙀 gato asustado
            😿 gato triste
            👿 enojado diablo
            👹 ogro
            👺 duende
        """),

        parseCategory("gestos", "👍", """
            👍 pulgar arriba bien ok
            👎 pulgar abajo mal
            👌 perfecto ok
            🤌 dedos juntos italiano
            🤏 poquito pellizco
            ✌ paz victoria
            🤞 dedos cruzados suerte
            🤟 te quiero
            🤘 rock
            🤙 llamame
            👈 izquierda
            👉 derecha
            👆 arriba
            👇 abajo
            ☝ indice arriba
            ✋ mano alto
            🤚 mano palma
            🖐 mano abierta
            🖖 vulcano
            👋 saludo hola adios
            👏 aplauso
            🙌 celebrar manos arriba
            👐 manos abiertas
            🤲 manos juntas ofrecer
            🙏 gracias por favor rezar
            🤝 apreton acuerdo
            ✍ escribir
            💅 unas
            💪 fuerza musculo
            👀 ojos mirando
            👅 lengua
            👄 labios boca
            🧠 cerebro
            ✊ puño levantado fuerza
            👊 puño choque
            🤛 puño izquierda
            🤜 puño derecha
            🖕 dedo grosero
            🦵 pierna
            🦶 pie
            👂 oreja
            👃 nariz
            👁 ojo
            🦷 diente
            🫀 corazon organo
            🫁 pulmones
        """),

        parseCategory("corazones", "❤️", """
            ❤ corazon rojo amor
            🧡 corazon naranja
            💛 corazon amarillo
            💚 corazon verde
            💙 corazon azul
            💜 corazon morado
            🖤 corazon negro
            🤍 corazon blanco
            🤎 corazon cafe
            💔 corazon roto
            💕 dos corazones
            💞 corazones girando
            💓 corazon latiendo
            💗 corazon creciendo
            💖 corazon brillante
            💘 flecha corazon
            💝 corazon regalo
            ❤‍🔥 corazon en llamas pasion
            ❤‍🩹 corazon sanando
            ❣ corazon exclamacion
            💟 corazon adorno
            💌 carta de amor
            😻 gato enamorado
            💑 pareja corazon
            💏 beso pareja
            💋 beso labios marca
            💐 ramo de flores
            💒 boda capilla
            💍 anillo compromiso
            🫂 abrazo personas
        """),

        parseCategory("personas", "🧑", """
            🙋 levantar la mano
            🙇 reverencia
            🤷 no se hombros
            🤦 facepalm vergüenza
            🙆 ok brazos
            🙅 no brazos
            💁 informacion
            🧑 persona
            👦 nino
            👧 nina
            👨 hombre
            👩 mujer
            👶 bebe
            🧒 niño niña
            🧓 persona mayor
            👴 abuelo
            👵 abuela
            👱 rubio
            🧔 barba
            👮 policia
            👷 obrero construccion
            💂 guardia
            🕵 detective
            🤴 principe
            👸 princesa
            🤵 novio traje
            👰 novia boda
            🤰 embarazada
            🤱 amamantar bebe
            👼 bebe angel
            🎅 papa noel navidad
            🤶 mama noel
            🦸 superheroe
            🦹 villano
            🧙 mago
            🧚 hada
            🧛 vampiro
            🧜 sirena
            🧝 elfo
            🧞 genio
            🧟 zombi
            💆 masaje
            💇 corte de pelo
            🚶 caminar
            🏃 correr
            💃 bailar baile
            🕺 bailar hombre
            👯 fiesta conejitas
            🧘 yoga meditar
            👪 familia
            👫 pareja
            👬 amigos
            👭 amigas
            🗣 hablar
            👤 silueta persona
            👥 personas grupo
            🧑‍💻 programador computadora
            🧑‍🏫 maestro profesor
            🧑‍🍳 cocinero chef
            🧑‍⚕️ medico doctor salud
            🧑‍🎓 estudiante graduado
            🧑‍🚀 astronauta
            🧑‍🎨 artista pintor
            🧑‍🔧 mecanico
            🧑‍🌾 granjero campo
        """),

        parseCategory("animales", "🐶", """
            🐶 perro
            🐱 gato
            🐭 raton
            🐹 hamster
            🐰 conejo
            🦊 zorro
            🐻 oso
            🐼 panda
            🐨 koala
            🐯 tigre
            🦁 leon
            🐮 vaca
            🐷 cerdo
            🐸 rana
            🐵 mono
            🙈 mono no ver
            🙉 mono no oir
            🙊 mono no hablar
            🐔 gallina
            🐧 pinguino
            🐦 pajaro
            🦅 aguila
            🦉 buho
            🐴 caballo
            🦄 unicornio
            🐝 abeja
            🦋 mariposa
            🐢 tortuga
            🐍 serpiente
            🐙 pulpo
            🐠 pez
            🐬 delfin
            🐳 ballena
            🦈 tiburon
            🐘 elefante
            🌹 rosa flor
            🌻 girasol
            🌸 flor de cerezo
            🌳 arbol
            🌴 palmera
            🍀 trebol suerte
            🌞 sol
            🌙 luna
            ⛅ nublado
            🌧 lluvia
            ⚡ rayo
            ❄ nieve
            🌈 arcoiris
            🌊 ola
            🐺 lobo
            🦓 cebra
            🦒 jirafa
            🐊 cocodrilo
            🦖 dinosaurio
            🐞 mariquita
            🐌 caracol
            🦀 cangrejo
            🐿 ardilla
            🦔 erizo
            🦜 loro
            🦩 flamenco
            🐕 perro
            🐈 gato
            🌵 cactus
            🌲 pino arbol
            🍁 hoja de arce otoño
            🍂 hojas otoño
            🌺 hibisco flor
            🌷 tulipan
            🌼 margarita flor
            🍄 hongo
            🌍 mundo tierra planeta
            ☀ sol
            ⛄ muñeco de nieve
        """),

        parseCategory("comida", "🍕", """
            🍎 manzana
            🍌 platano banana
            🍉 sandia
            🍇 uvas
            🍓 fresa
            🍍 pina
            🥑 aguacate
            🍅 tomate
            🌽 maiz elote
            🌶 chile picante
            🥐 croissant
            🍞 pan
            🧀 queso
            🍳 huevo frito
            🥓 tocino
            🍔 hamburguesa
            🍟 papas fritas
            🍕 pizza
            🌭 hot dog
            🌮 taco
            🌯 burrito
            🥗 ensalada
            🍝 espagueti pasta
            🍣 sushi
            🍜 ramen sopa
            🍦 helado
            🍩 dona
            🍪 galleta
            🎂 pastel cumpleanos
            🍫 chocolate
            🍿 palomitas
            ☕ cafe
            🍵 te
            🍺 cerveza
            🍻 brindis cervezas
            🥂 copas brindis
            🍷 vino
            🍹 coctel
            🥤 refresco
            💧 gota agua
            🍐 pera
            🍊 naranja mandarina
            🍋 limon
            🍒 cerezas
            🥝 kiwi
            🥥 coco
            🥕 zanahoria
            🥦 brocoli
            🥔 papa patata
            🍗 pollo pierna
            🍖 carne
            🥪 sandwich
            🍱 bento
            🍚 arroz
            🍰 pastel rebanada
            🧁 cupcake magdalena
            🍭 paleta caramelo
            🍬 dulce caramelo
            🥛 leche
            🧃 jugo caja
            🍸 coctel martini
            🥃 whisky trago
            🍾 champan celebrar
            🫓 arepa tortilla
        """),

        parseCategory("celebraciones", "🎉", """
            🎉 fiesta confeti
            🎊 celebracion
            🎁 regalo
            🎈 globo
            🎬 cine
            🎤 microfono
            🎧 audifonos
            🎸 guitarra
            🎹 piano
            🎨 arte pintura
            🎮 videojuegos
            🎲 dado
            🎀 moño lazo regalo
            🎄 arbol de navidad
            🎃 calabaza halloween
            🎆 fuegos artificiales
            🎇 bengala
            🧨 petardo
            🎏 banderines peces
            🎎 muñecas
            🧧 sobre rojo
            🪅 piñata
            🎗 cinta recuerdo
            🎟 boleto entrada
            🎫 ticket
            🏮 farol
            🕯 vela
            🎺 trompeta
            🎷 saxofon
            🥁 tambor bateria
            🎻 violin
            🎭 teatro mascaras
            🧩 rompecabezas
            🪄 varita magica
            🎠 carrusel
            🎳 boliche
            🃏 comodin cartas
            🎰 tragamonedas
        """),

        parseCategory("deportes", "⚽", """
            ⚽ futbol balon
            🏀 baloncesto
            🏈 futbol americano
            ⚾ beisbol
            🎾 tenis
            🏐 voleibol
            🎱 billar
            🏓 ping pong
            🥊 boxeo
            🏆 trofeo campeon
            🥇 medalla oro
            🎯 diana objetivo
            🥈 medalla plata segundo
            🥉 medalla bronce tercero
            🏅 medalla deporte
            🎖 condecoracion
            🏉 rugby
            🥎 softbol
            🏏 criquet
            🏑 hockey cesped
            🏒 hockey hielo
            🏸 badminton
            🥅 porteria gol
            ⛳ golf
            🏹 arco flecha
            🎣 pescar
            🤿 buceo
            🥋 karate artes marciales
            🛹 patineta
            🛼 patines
            ⛸ patinaje hielo
            🎿 esqui
            🏂 snowboard
            🏄 surf
            🏊 nadar natacion
            🚴 bicicleta ciclismo
            🏋 pesas gimnasio
            🤸 voltereta gimnasia
            🤼 lucha
            🤽 waterpolo
            🤾 balonmano
            🧗 escalar
            ⛹ basquet jugador
        """),

        parseCategory("viajes", "✈", """
            🚗 coche carro auto
            🚕 taxi
            🚌 autobus
            🚲 bicicleta
            🏍 moto
            ✈ avion
            🚀 cohete
            🚢 barco
            🚉 estacion tren
            🏠 casa
            🏢 oficina edificio
            🏖 playa
            🏔 montana
            ⛺ campamento
            🗺 mapa
            🧳 equipaje viaje
            🚙 camioneta
            🏎 carreras auto
            🚓 patrulla policia
            🚑 ambulancia
            🚒 bomberos
            🚐 furgoneta
            🚚 camion
            🛵 moto scooter
            🛴 patinete
            🚂 tren vapor
            🚇 metro
            🚁 helicoptero
            🛸 ovni
            ⛵ velero
            🚤 lancha
            ⚓ ancla
            🗽 estatua libertad
            🗼 torre
            🏰 castillo
            🏟 estadio
            🎡 noria
            🎢 montaña rusa
            🌋 volcan
            🏝 isla
            🏜 desierto
            🏙 ciudad
            🌅 amanecer
            ⛽ gasolina
            🚦 semaforo
            🏨 hotel
            🏫 escuela
            🏥 hospital
        """),

        parseCategory("objetos", "💡", """
            📱 telefono celular
            ☎ telefono fijo
            💻 computadora laptop
            🖥 monitor
            ⌨ teclado
            📷 camara foto
            📹 video camara
            📞 llamada
            🔋 bateria
            🔌 enchufe
            💡 idea foco
            🔦 linterna
            📚 libros
            📖 libro abierto
            📝 nota escribir
            📎 clip adjunto
            📌 chincheta fijar
            📅 calendario
            📊 grafica
            📈 subida grafica
            📉 bajada grafica
            📁 carpeta
            📄 documento
            ✉ sobre correo
            📦 paquete
            💰 dinero bolsa
            💵 billete
            💳 tarjeta
            🧾 recibo
            🔧 llave inglesa herramienta
            🔨 martillo
            ⚙ engranaje configuracion
            🔍 buscar lupa
            🕐 reloj hora
            ⏰ alarma
            ⌛ reloj de arena
            🛒 carrito de compras
            🎓 graduacion
            👑 corona
            💎 diamante
            🔒 candado seguro
            🔑 llave
            🔔 campana
            💼 maletin trabajo
            🖊 boligrafo pluma
            ✏ lapiz
            📏 regla
            ✂ tijeras
            🗂 carpetas
            🗓 calendario
            📋 portapapeles lista
            🖨 impresora
            📺 television
            📻 radio
            ⏱ cronometro
            🧸 osito peluche
            🎒 mochila
            👓 lentes gafas
            🕶 lentes de sol
            👕 camiseta
            👗 vestido
            👟 tenis zapatillas
            🧢 gorra
            ☂ paraguas
            🔪 cuchillo
            💣 bomba
            🚬 cigarro
            💊 pastilla medicina
            🧯 extintor
        """),

        parseCategory("simbolos", "🔣", """
            ✨ brillos
            ⭐ estrella
            🌟 estrella brillante
            💫 mareo estrellas
            🔥 fuego
            💥 explosion
            💯 cien perfecto
            💢 enojo
            💬 globo de dialogo mensaje
            💭 pensamiento
            ✅ verificado listo
            ❌ equis cancelar
            ❗ exclamacion
            ❓ pregunta
            ⚠ advertencia
            🚫 prohibido
            ♻ reciclar
            🎵 nota musical
            🎶 notas musica
            💤 dormir zzz
            ✔ visto bueno
            ☑ casilla marcada
            ➕ mas sumar
            ➖ menos restar
            ✖ por multiplicar
            ➗ dividir
            ♾ infinito
            💲 dolar signo
            © copyright
            ™ marca registrada
            🔴 circulo rojo
            🟠 circulo naranja
            🟡 circulo amarillo
            🟢 circulo verde
            🔵 circulo azul
            🟣 circulo morado
            ⚫ circulo negro
            ⚪ circulo blanco
            🔶 rombo naranja
            🔷 rombo azul
            ⬆ flecha arriba
            ⬇ flecha abajo
            ➡ flecha derecha
            ⬅ flecha izquierda
            🔄 repetir actualizar
            ▶ reproducir play
            ⏸ pausa
            🆗 ok
            🆕 nuevo
            🆒 cool
            🆘 sos ayuda
            ☮ paz
            ☯ yin yang
            ⛔ prohibido
            📵 sin telefono
            ❇ destello
        """),

        parseCategory("banderas", "🏁", """
            🏁 bandera a cuadros meta
            🚩 bandera roja
            🎌 banderas cruzadas
            🏴 bandera negra
            🏳 bandera blanca
            🏳️‍🌈 bandera arcoiris orgullo
            🏴‍☠️ bandera pirata
            🇲🇽 bandera mexico
            🇦🇷 bandera argentina
            🇧🇴 bandera bolivia
            🇧🇷 bandera brasil
            🇨🇱 bandera chile
            🇨🇴 bandera colombia
            🇨🇷 bandera costa rica
            🇨🇺 bandera cuba
            🇩🇴 bandera republica dominicana
            🇪🇨 bandera ecuador
            🇸🇻 bandera el salvador
            🇬🇹 bandera guatemala
            🇭🇳 bandera honduras
            🇳🇮 bandera nicaragua
            🇵🇦 bandera panama
            🇵🇾 bandera paraguay
            🇵🇪 bandera peru
            🇵🇷 bandera puerto rico
            🇺🇾 bandera uruguay
            🇻🇪 bandera venezuela
            🇪🇸 bandera españa
            🇺🇸 bandera estados unidos
            🇨🇦 bandera canada
            🇬🇧 bandera reino unido
            🇫🇷 bandera francia
            🇩🇪 bandera alemania
            🇮🇹 bandera italia
            🇵🇹 bandera portugal
            🇳🇱 bandera paises bajos holanda
            🇨🇭 bandera suiza
            🇨🇳 bandera china
            🇯🇵 bandera japon
            🇰🇷 bandera corea del sur
            🇮🇳 bandera india
            🇷🇺 bandera rusia
            🇹🇷 bandera turquia
            🇸🇦 bandera arabia saudita
            🇪🇬 bandera egipto
            🇲🇦 bandera marruecos
            🇳🇬 bandera nigeria
            🇿🇦 bandera sudafrica
            🇦🇺 bandera australia
            🇮🇩 bandera indonesia
            🇵🇭 bandera filipinas
            🇺🇦 bandera ucrania
            🇮🇱 bandera israel
            🇪🇺 bandera union europea
            🇺🇳 bandera naciones unidas
        """),
    )

    // ── Filtering helper ──────────────────────────────────────────────────────────

    // Drops excluded emojis, ignoring any skin tone modifier they carry.
    fun filterExcluded(list: List<String>): List<String> =
        list.filter { emoji ->
            val base = skinTones.drop(1).fold(emoji) { acc, tone -> acc.replace(tone, "") }
            // At this point base is the input with all five tone modifiers removed wherever they
            // appear. "🖕🏿" becomes "🖕", which is in the set, so it is dropped. "👍🏽" becomes "👍",
            // which is not in the set, so the original tinted string "👍🏽" is kept in the result.
            // Duplicates in the input list are kept or dropped together, and the original order is
            // preserved.
            base !in excludedEmojis
        }

    /**
     * Builds a new list each time it is called and leaves categories untouched, because copy
     * replaces only the emojis field. Matching is exact on EmojiEntry.emoji with no tone
     * stripping, unlike filterExcluded. In "caras", for example, 🤑, 🤮, 🤬, 😈, 💀, 💩, 👿, 👹 and 👺 are
     * removed, and in "comida" the eight drink entries listed in excludedEmojis are removed. A
     * category whose entries are all excluded would stay in the result with an empty emojis list.
     */
    fun excludeFromCategories(): List<EmojiCategory> =
        categories.map { cat ->
            cat.copy(emojis = cat.emojis.filter { it.emoji !in excludedEmojis })
        }

    // ── Normalization ─────────────────────────────────────────────────────────────

    // Lowercases and strips diacritics (e.g. "Niño" → "nino").
    fun normalize(s: String): String =
        Normalizer.normalize(s.lowercase(), Normalizer.Form.NFD)
            .filter { Character.getType(it) != Character.NON_SPACING_MARK.toInt() }

    // ── Quick access: example emojis ──────────────────────────────────────────────

    private val quickActionEmojis: List<String> = listOf(
        "✅", "❌", "👍", "👀", "🙏", "👏",
        "📌", "📅", "🗓", "⏰", "⏱", "📎",
        "📊", "📈", "📋", "📝", "💼", "💡",
        "🎯", "⚠", "❗", "❓", "🔔", "🔒",
        "🤝", "💯", "🔥", "🚀", "🆗", "🆕", "🔄", "⏸"
    )

    /**
     * Six fixed reaction emojis, private to this object and separate from the 32-entry
     * quickActionEmojis list above. They are plain strings with no skin tone applied, and "👍"
     * appears in both lists.
     */
    private val quickReactionEmojis: List<String> = listOf(
        "👍", "❤", "😂", "😮", "😢", "🙏"
    )
}
