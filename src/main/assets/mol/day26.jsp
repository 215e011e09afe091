<h2>Ngày 26</h2>
