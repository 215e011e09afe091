<h2>Ngày 16</h2>
